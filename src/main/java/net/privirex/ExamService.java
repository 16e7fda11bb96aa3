/*
 * Wraps each remote action of the exam app as a method that builds a query string from the device
 * and app identifiers, sends it through a new ServerClient as a GET or POST, and turns the XML
 * reply into model objects held in a Result. Each Result method follows the same path: a transport
 * code of 0 means the body is parsed, any other code is copied into the Result, and any exception
 * during the request or the parse is reported and becomes code -99. getConfig returns a plain
 * String instead and yields null on failure. The purchase, serial, correction, feedback and
 * version calls first check network availability and report -80 without contacting the server. The
 * shared instance holds only the three identifiers read at construction, and every parse uses
 * local variables, so calls share no parse state.
 */
package net.privirex;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import net.privirex.model.AnswerSubmission;
import net.privirex.model.ChapterInfo;
import net.privirex.model.CourseItem;
import net.privirex.model.ExamPaper;
import net.privirex.model.Product;
import net.privirex.model.Question;
import net.privirex.model.QuestionResult;
import net.privirex.model.ResultSummary;
import net.privirex.model.UpdateInfo;
import net.privirex.model.UserInfo;
import net.privirex.model.VersionInfo;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

/**
 * 服务接口调用类
 */
public final class ExamService {

	//----- 成员变量定义 -----
	private static ExamService instance = null;
	/**
	 * These three values are read once, when the singleton is built, and are sent with every
	 * request. Later changes in AppInfo are not seen by this instance.
	 */
	private int instanceId;		//应用程序ID
	private String sysId;		//系统ID，unique id
	private String appVersion;	//版本号
	
	//----- 构造器定义 -----
	private ExamService() {
		// AppInfo must already answer these getters when getInstance is first called, because the
		// identifiers are copied only here and never refreshed.
		instanceId = AppInfo.getInstance().getAppId();
		sysId = AppInfo.getInstance().getDeviceHash();
		appVersion = AppInfo.getInstance().getVersionName();
	}
	/**
	 * Creates the instance on the first call and hands back that same object on every later call.
	 */
	public static ExamService getInstance() {
		if(instance == null) {
			instance = new ExamService();
		}

		return instance;
	}
	
	//----- 服务获取接口定义（方法） -----
	
	/**
	 * 获取试卷列表
	 * @param cid 课程ID
	 * @param page 页码
	 * @return
	 */
	public Result getTestPapers(int cid, int page) {
		// On success the Result carries a list of ExamPaper and, if the reply has a <data> tag,
		// its text as extra; on failure it carries only a code.
		Result result = new Result();
    	try {
        	// For example, instanceId 3, cid 12 and page 2 give
        	// "instance=3&cid=12&page=2&sysid=…&appv=…", with the stored device and version
        	// strings filling the last two fields.
        	String params = String.format("instance=%d&cid=%d&page=%d&sysid=%s&appv=%s", 
					  instanceId, cid, page, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            // The code treats 0 as success and then reads the body. Any other value is handed back
            // to the caller unchanged through setCode.
            int code = server.requestGet("gettestpapers", params);
            if(code == 0) {
            	String content = server.getResponse();
            	
            	List<ExamPaper> list = new ArrayList<ExamPaper>();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	// The reply text is turned into bytes and the parser is told to read them as
            	// UTF-8.
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int event = xmlParser.getEventType();
            	ExamPaper item = null;
            	// nextText moves the parser onto the closing tag of the field it reads, and next()
            	// then moves past it. For that reason the END_TAG branch below sees only container
            	// tags such as </testpaper>, not field tags that nextText has already consumed.
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	// A <testpaper> tag starts a new ExamPaper. Field tags that appear
                        	// before any <testpaper> reach a null item and throw, so the whole
                        	// call returns -99. A <data> tag is stored on the Result rather than
                        	// on a paper, and a later <data> tag overwrites an earlier one.
                        	if(tagName.equals("testpaper")) {
                        		item = new ExamPaper();
                        	} else if(tagName.equals("paperid")) {
                        		// Integer.parseInt throws on empty or non-numeric text, and that
                        		// exception ends the parse with code -99.
                        		item.setId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("courseid")) {
                        		item.setCourseId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("name")) {
                        		item.setTitle(xmlParser.nextText());
                        	} else if(tagName.equals("year")) {
                        		item.setYear(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("lastmodified")) {
                        		item.setLastModified(xmlParser.nextText());
                        	} else if(tagName.equals("data")) {
                        		//附加数据
                        		result.setExtra(xmlParser.nextText());
                        	}
                        	break;
            			case XmlPullParser.END_TAG: 
                        	if(xmlParser.getName().equals("testpaper")) {
                        		// The finished paper joins the list only when </testpaper> is
                        		// reached, so papers keep the order they have in the reply.
                        		list.add(item);
                        	}
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            	// The list can be empty when the reply holds no <testpaper>. The code is not set
            	// here and stays as the Result held it.
            	result.setList(list);
            } else {
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	Log.e("error", ex.toString());
        	// Parse errors, number format errors and network exceptions all reach this point.
        	// Whatever was parsed so far is dropped and only -99 is returned.
        	result.setCode(-99);
        }
        
        return result;
	}

	/**
	 * 获取随机考题
	 * @param cid 课程ID
	 * @param type 题目类型
	 * @param cate 题目分类
	 * @param num 题目数
	 * @return
	 */
	public Result getQuestionsForTest(int cid, int type, int cate, int num) {
		// Same pattern as getTestPapers, but each <question> element becomes a Question in the
		// returned list.
		Result result = new Result();
    	try {
        	// All four arguments are sent as integers. For example, cid 5, type 1, cate 0 and num
        	// 20 produce "cid=5&type=1&cate=0&num=20" between the instance and sysid fields.
        	String params = String.format("instance=%d&cid=%d&type=%d&cate=%d&num=%d&sysid=%s&appv=%s", 
					  instanceId, cid, type, cate, num, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("getquestionsfortest", params);
            if(code == 0) {
            	String content = server.getResponse();
            	
            	List<Question> list = new ArrayList<Question>();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int event = xmlParser.getEventType();
            	Question item = null;
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	// Each <question> starts a new Question. Field tags that come before
                        	// the first <question> hit a null item and the call returns -99.
                        	if(tagName.equals("question")) {
                        		item = new Question();
                        	} else if(tagName.equals("questionid")) {
                        		item.setQuestionId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("courseid")) {
                        		item.setCourseId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("type")) {
                        		// The type and category tags must hold integer text. Other text
                        		// throws and yields -99.
                        		item.setType(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("category")) {
                        		item.setCategory(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("content")) {
                        		item.setContent(xmlParser.nextText());
                        	} else if(tagName.equals("options")) {
                        		// The options and answers text is stored exactly as received. This
                        		// method does not split or check it.
                        		item.setOptions(xmlParser.nextText());
                        	} else if(tagName.equals("answers")) {
                        		item.setAnswers(xmlParser.nextText());
                        	} else if(tagName.equals("explain")) {
                        		item.setExplain(xmlParser.nextText());
                        	}
                        	break;
            			case XmlPullParser.END_TAG: 
                        	if(xmlParser.getName().equals("question")) {
                        		// A question is added only when its closing tag is seen, so a
                        		// reply cut off inside a <question> throws during parsing rather
                        		// than returning a partial item.
                        		list.add(item);
                        	}
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            	result.setList(list);
            } else {
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	Log.e("error", ex.toString());
        	result.setCode(-99);
        }
        
        return result;
	}

	/**
	 * 获取题目列表
	 * @param cid 课程ID
	 * @param key 关键字
	 * @param page 页码
	 * @return
	 */
	public Result getQuestions(int cid, String key, int page) {
		// Same Question parsing as getQuestionsForTest, but the request asks for a page of
		// questions filtered by keyword.
		Result result = new Result();
    	try {
        	// The key string is placed into the query as given by %s. A null key becomes the text
        	// "null" in the request.
        	String params = String.format("instance=%d&cid=%d&keyword=%s&page=%d&sysid=%s&appv=%s", 
					  instanceId, cid, key, page, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("getquestions", params);
            if(code == 0) {
            	String content = server.getResponse();
            	
            	List<Question> list = new ArrayList<Question>();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int event = xmlParser.getEventType();
            	Question item = null;
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	// The set of tags and their mapping match getQuestionsForTest, so a
                        	// change to the Question fields must be made in both parsers.
                        	if(tagName.equals("question")) {
                        		item = new Question();
                        	} else if(tagName.equals("questionid")) {
                        		item.setQuestionId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("courseid")) {
                        		item.setCourseId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("type")) {
                        		item.setType(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("category")) {
                        		item.setCategory(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("content")) {
                        		item.setContent(xmlParser.nextText());
                        	} else if(tagName.equals("options")) {
                        		item.setOptions(xmlParser.nextText());
                        	} else if(tagName.equals("answers")) {
                        		item.setAnswers(xmlParser.nextText());
                        	} else if(tagName.equals("explain")) {
                        		item.setExplain(xmlParser.nextText());
                        	}
                        	break;
            			case XmlPullParser.END_TAG: 
                        	if(xmlParser.getName().equals("question")) {
                        		list.add(item);
                        	}
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            	// The list can be empty when nothing matches the keyword on that page.
            	result.setList(list);
            } else {
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	Log.e("error", ex.toString());
        	result.setCode(-99);
        }
        
        return result;
	}

	/**
	 * 获取产品购买信息
	 * @param packageId 购买标识
	 * @return
	 */
	public Result getProductPurchase(String packageId) {
		// Produces a single Product as data. Unlike the list readers, it first checks that a
		// network is available.
		Result result = new Result();
		AppInfo config = AppInfo.getInstance();

		// When no network is available, the method returns -80 without building a request.
		if(!config.isNetworkAvailable()) {
			result.setCode(-80);
		} else {
			try	{
				String params = String.format("instance=%d&purchase=%s&sysid=%s&appv=%s",
						instanceId, packageId, sysId, appVersion);

				//执行查询
				ServerClient server = new ServerClient();
				int code = server.requestGet("getproductpurchase", params);
				if(code == 0) {
					String content = server.getResponse();

					XmlPullParser xmlParser = Xml.newPullParser();
					xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");

					// One Product is filled from whichever of the four tags appear, and it is set
					// as data even when none of them is present. If a tag repeats, the later value
					// wins.
					Product value = new Product();
					int event = xmlParser.getEventType();
					while (event != XmlPullParser.END_DOCUMENT){
						switch(event){
							case XmlPullParser.START_TAG:
								String tagName = xmlParser.getName();
								if(tagName.equals("purchaseid")) {
									value.setId(xmlParser.nextText());
								} else if(tagName.equals("summary")) {
									value.setName(xmlParser.nextText());
								} else if(tagName.equals("price")) {
									// The price text is parsed as a float, so a value such as
									// "12.5" is accepted, while an empty value throws and yields
									// -99.
									value.setRating(Float.parseFloat(xmlParser.nextText()));
								} else if(tagName.equals("producturl")) {
									value.setDescription(xmlParser.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								xmlParser.getName();
								break;
							default:
								break;
						}
						event = xmlParser.next();
					}
					// The code is left untouched on this path, so callers see data with the
					// Result's own default code.
					result.setData(value);
				} else {
					result.setCode(code);
				}
			} catch(Exception ex) {
				Log.e("error", ex.toString());
				result.setCode(-99);
			}
		}

		return result;
	}

	/**
	 * 激活序列号
	 * @param sn 序列号
	 * @param purchaseId 购物号
	 * @return
	 */
	public Result activateSn(String sn, String purchaseId) {
		// Sends a serial number and purchase id, then reads both a server result code and, on
		// success, the serial entries the server returns.
		Result result = new Result();
		AppInfo config = AppInfo.getInstance();

		if(!config.isNetworkAvailable()) {
			result.setCode(-80);
		} else {
			try	{
				String params = String.format("instance=%d&sn=%s&purchase=%s&sysid=%s&appv=%s",
						instanceId, sn, purchaseId, sysId, appVersion);

				//执行查询
				ServerClient server = new ServerClient();
				int code = server.requestGet("activatesn", params);
				if(code == 0) {
					String content = server.getResponse();

					XmlPullParser xmlParser = Xml.newPullParser();
					xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");

					List<VersionInfo> list = new ArrayList<VersionInfo>();
					int event = xmlParser.getEventType();
					// The message stays null unless the reply contains a <message> tag, and null
					// is what becomes data on a non-success reply without one.
					String message = null;
					VersionInfo versionInfo = null;
					while (event != XmlPullParser.END_DOCUMENT){
						switch(event){
							case XmlPullParser.START_TAG:
								String tagName = xmlParser.getName();
								if(tagName.equals("result")) {
									// The <result> value from the body replaces the Result code,
									// so the transport code 0 is no longer what the caller sees.
									result.setCode(Integer.parseInt(xmlParser.nextText()));
								} else if(tagName.equals("message")) {
									message = xmlParser.nextText();
								} else if(tagName.equals("sn")) {
									// Each <sn> starts a new VersionInfo that takes its number,
									// productno, purchaseid and checknum tags. An <sn> field tag
									// seen before any <sn> throws and yields -99.
									versionInfo = new VersionInfo();
								} else if(tagName.equals("number")) {
									versionInfo.setName(xmlParser.nextText());
								} else if(tagName.equals("productno")) {
									versionInfo.setCode(xmlParser.nextText());
								} else if(tagName.equals("purchaseid")) {
									versionInfo.setUrl(xmlParser.nextText());
								} else if(tagName.equals("checknum")) {
									versionInfo.setMessage(xmlParser.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								if(xmlParser.getName().equals("sn")) {
									list.add(versionInfo);
								}
								break;
							default:
								break;
						}
						event = xmlParser.next();
					}

					// Only a body result of exactly 1 counts as success and gets the list. For
					// example, result 1 with two <sn> blocks returns a two-item list, while result
					// 2 returns the message text as data and no list.
					if(result.getCode() == 1) {
						result.setList(list);
					} else {
						result.setData(message);
					}
				} else {
					result.setCode(code);
				}
			} catch(Exception ex) {
				Log.e("error", ex.toString());
				result.setCode(-99);
			}
		}

		return result;
	}

	/**
	 * 提交纠错信息
	 * @param submission 题目
	 * @return
	 */
	public Result submitCorrection(AnswerSubmission submission) {
		// Reports a user's correction of a question and returns only the server's result code.
		Result result = new Result();
		AppInfo config = AppInfo.getInstance();

		if(!config.isNetworkAvailable()) {
			result.setCode(-80);
		} else {
			try	{
				String params = String.format("instance=%d&sysid=%s&appv=%s",
						instanceId, sysId, appVersion);

				ServerClient server = new ServerClient();

				// These fields travel in the POST body, while instance, sysid and appv go in the
				// query string.
				List<NameValuePair> data = new ArrayList<NameValuePair>();
				// The int question id is sent as its decimal text, so 42 becomes "42".
				data.add(new BasicNameValuePair("questionid", Integer.valueOf(submission.getQuestionId()).toString()));
				data.add(new BasicNameValuePair("itemno", submission.getItemNo()));
				data.add(new BasicNameValuePair("content", submission.getQuestionContent()));
				data.add(new BasicNameValuePair("answer", submission.getUserAnswer()));
				data.add(new BasicNameValuePair("explain", submission.getExplain()));

				//执行请求
				int code = server.requestPost("correct", params, data);
				// The body is parsed only when the POST transport reports 0. Any other transport
				// code is returned as is.
				if(code == 0) {
					String content = server.getResponse();

					XmlPullParser xmlParser = Xml.newPullParser();
					xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");

					int event = xmlParser.getEventType();
					while (event != XmlPullParser.END_DOCUMENT){
						switch(event){
							case XmlPullParser.START_TAG:
								String tagName = xmlParser.getName();
								// Only <result> is read and other tags are skipped. If the reply
								// holds several <result> tags, the last one decides the code.
								if(tagName.equals("result")) {
									result.setCode(Integer.parseInt(xmlParser.nextText()));
									break;
								}
								break;
							case XmlPullParser.END_TAG:
								xmlParser.getName();
								break;
							default:
								break;
						}
						event = xmlParser.next();
					}
				} else {
					result.setCode(code);
				}
			} catch(Exception ex) {
				Log.e("error", ex.toString());
				result.setCode(-99);
			}
		}

		return result;
	}

	/**
	 * 获取更新日志
	 * @return
	 */
	public Result getUpdateLogs() {
		// Reads the update log entries into a list of UserInfo objects. No network check is made
		// first.
		Result result = new Result();
    	try {
        	String params = String.format("instance=%d&sysid=%s&appv=%s", 
					  instanceId, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("getupdatelogs", params);
            if(code == 0) {
            	String content = server.getResponse();
            	
            	List<UserInfo> list = new ArrayList<UserInfo>();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int event = xmlParser.getEventType();
            	UserInfo item = null;
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	if(tagName.equals("log")) {
                        		// Each <log> starts a new UserInfo. The <kind> text goes into its
                        		// name and the <lastmodified> text into its avatar field, so
                        		// readers of this list must look there.
                        		item = new UserInfo();
                        	} else if(tagName.equals("kind")) {
                        		item.setName(xmlParser.nextText());
                        	} else if(tagName.equals("lastmodified")) {
                        		item.setAvatar(xmlParser.nextText());
                        	}
                        	break;
            			case XmlPullParser.END_TAG: 
                        	if(xmlParser.getName().equals("log")) {
                        		list.add(item);
                        	}
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            	result.setList(list);
            } else {
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	// Here the exception goes to printStackTrace instead of Log.e, but the caller still
        	// receives -99.
        	ex.printStackTrace();
        	result.setCode(-99);
        }
        
        return result;
	}

	/**
	 * 获取试卷详情
	 * @param id 试卷ID
	 * @param cid 课程ID
	 * @return
	 */
	public Result getTestPaper(int paperId, int cid) {
		// Rebuilds one full paper from a nested reply, testpaper holding sections, sections
		// holding a questions list, and that list holding question elements. Each level is tracked
		// by its own variable below.
		Result result = new Result();
    	try {
        	String params = String.format("instance=%d&cid=%d&pid=%d&sysid=%s&appv=%s", 
					  instanceId, cid, paperId, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("gettestpaper", params);
            if(code == 0) {
            	String content = server.getResponse();
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");

            	// This list collects every section in the reply and is attached to the paper when
            	// </testpaper> closes.
            	List<ResultSummary> list = new ArrayList<ResultSummary>();
            	ExamPaper paper = null;
            	ResultSummary section = null;
            	// items is replaced at each <questions> tag, so each section gets its own list.
            	List<QuestionResult> items = null;
            	QuestionResult item = null;
            	Question question = null;
            	        	
            	int event = xmlParser.getEventType();
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	if(tagName.equals("testpaper")) {
                        		paper = new ExamPaper();
                        		// The paper's course id is filled from the cid argument,
                        		// not from the response. A <courseid> tag in this document is read
                        		// into the current Question instead.
                        		paper.setCourseId(cid);
                        	} else if(tagName.equals("paperid")) {
                        		// The paper id set here is copied into every later section, so its
                        		// value at the time a <section> opens is what that section keeps.
                        		paper.setId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("name")) {
                        		paper.setTitle(xmlParser.nextText());
                        	} else if(tagName.equals("lastmodified")) {
                        		paper.setLastModified(xmlParser.nextText());
                        	} else if(tagName.equals("section")) {
                        		section = new ResultSummary();
                        		// The section receives the paper ID. So <paperid>
                        		// must come before any <section>. If <testpaper> has not opened
                        		// yet, paper is null, the call throws and the whole request
                        		// returns -99.
                        		section.setPaperId(paper.getId());
                        	} else if(tagName.equals("sectionid")) {
                        		// The section id is copied into each question at the moment its
                        		// <question> opens, so <sectionid> must come before the section's
                        		// questions, or those questions keep the id the section held
                        		// earlier.
                        		section.setId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("sectionno")) {
                        		section.setSectionNo(xmlParser.nextText());
                        	} else if(tagName.equals("title")) {
                        		// <title> fills the section title, while <name> fills the paper
                        		// title. The two tags are not interchangeable.
                        		section.setSectionTitle(xmlParser.nextText());
                        	} else if(tagName.equals("questions")) {
                        		items = new ArrayList<QuestionResult>();
                        	} else if(tagName.equals("question")) {
                        		// Each <question> creates a QuestionResult and a Question linked
                        		// to it. The later field tags then fill one of these two objects
                        		// depending on the tag.
                        		item = new QuestionResult();
                        		question = new Question();
                        		item.setQuestion(question);
                        		item.setSectionId(section.getId());
                        	} else if(tagName.equals("id")) {
                        		item.setId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("questionid")) {
                        		item.setQuestionId(Integer.parseInt(xmlParser.nextText()));
                        		// The question id is stored on both the QuestionResult and its
                        		// nested Question, so the two always agree after parsing.
                        		question.setQuestionId(item.getQuestionId());
                        	} else if(tagName.equals("questionno")) {
                        		item.setQuestionNo(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("score")) {
                        		// The score is a float, so "2.5" is accepted, while non-numeric
                        		// text yields -99.
                        		item.setScore(Float.parseFloat(xmlParser.nextText()));
                        	} else if(tagName.equals("courseid")) {
                        		question.setCourseId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("type")) {
                        		question.setType(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("category")) {
                        		question.setCategory(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("content")) {
                        		question.setContent(xmlParser.nextText());
                        	} else if(tagName.equals("options")) {
                        		question.setOptions(xmlParser.nextText());
                        	} else if(tagName.equals("answers")) {
                        		question.setAnswers(xmlParser.nextText());
                        	} else if(tagName.equals("explain")) {
                        		question.setExplain(xmlParser.nextText());
                        	}
                        	break;
            			case XmlPullParser.END_TAG:
            				String name = xmlParser.getName();
                        	if(name.equals("question")) {
                        		// Closing tags attach each level to its parent. </question> adds
                        		// to items, </questions> gives items to the section, </section>
                        		// adds the section to the list, and </testpaper> gives the list to
                        		// the paper. For example, two sections with three questions each
                        		// give a paper with two sections of three items.
                        		items.add(item);
                        	} else if(name.equals("questions")){
                        		section.setItems(items);
                        	} else if(name.equals("section")) {
                        		list.add(section);
                        	} else if(name.equals("testpaper")) {
                        		paper.setSections(list);
                        	}
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            	// If the reply never contained <testpaper>, paper is still null and the Result
            	// carries null data.
            	result.setData(paper);
            } else {
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	Log.e("error", ex.toString());
        	result.setCode(-99);
        }
        
        return result;
	}

	/**
	 * 提交反馈信息
	 * @param content 反馈内容
	 * @return
	 */
	public Result sendFeedback(String content) {
		// Posts free feedback text and returns the server's result code.
		Result result = new Result();
		AppInfo config = AppInfo.getInstance();

		if(!config.isNetworkAvailable()) {
			result.setCode(-80);
		} else {
			try	{
				String params = String.format("instance=%d&sysid=%s&appv=%s",
											  instanceId, sysId, appVersion);

				List<NameValuePair> data = new ArrayList<NameValuePair>();
				// The feedback text travels in the POST body under the field name cntn, not in the
				// query string.
				data.add(new BasicNameValuePair("cntn", content));

				//执行查询
				ServerClient server = new ServerClient();
				int code = server.requestPost("feedback", params, data);
				if(code == 0) {
					String response = server.getResponse();

					XmlPullParser xmlParser = Xml.newPullParser();
					xmlParser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");

					int event = xmlParser.getEventType();
					while (event != XmlPullParser.END_DOCUMENT){
						switch(event){
							case XmlPullParser.START_TAG:
								String tagName = xmlParser.getName();
								// The code comes from the body's <result> tag. If there is no such
								// tag, the code stays as the Result held it.
								if(tagName.equals("result")) {
									result.setCode(Integer.parseInt(xmlParser.nextText()));
									break;
								}
								break;
							case XmlPullParser.END_TAG:
								xmlParser.getName();
								break;
							default:
								break;
						}
						event = xmlParser.next();
					}
				} else {
					result.setCode(code);
				}
			} catch(Exception ex) {
				Log.e("error", ex.toString());
				result.setCode(-99);
			}
		}

		return result;
	}

	/**
	 * 获取参数
	 * @return
	 */
	public String getConfig() {
		// Returns the text of the <config> tag, or null when the transport fails, the tag is
		// missing or anything throws. If several <config> tags appear, the last one wins.
		String result = null;

		try {
        	String params = String.format("instance=%d&sysid=%s&appv=%s", 
					  instanceId, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("getconfig", params);
            // A non-zero transport code is not reported anywhere, and the caller only sees null.
            if(code == 0) {
            	String content = server.getResponse();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int eventType = xmlParser.getEventType();
            	while (eventType != XmlPullParser.END_DOCUMENT){
            		switch (eventType){
            			case XmlPullParser.START_TAG: 
            				String tagName = xmlParser.getName();
                        	if(tagName.equals("config")) {
                        		result = xmlParser.nextText();
                        	}
                        	break;
            			default:
            				break;
            		}
            		eventType = xmlParser.next();
            	}                       
            }
        } catch(Exception ex) {
        	// The exception is printed and swallowed, so the caller cannot tell a failure apart
        	// from a missing <config> tag.
        	ex.printStackTrace();
        }
        
        return result;
	}
	
	/**
	 * 获取课程列表
	 * @return
	 */
	public Result getCourses() {
		// Reads the course list, one ChapterInfo per <course> element, with its id, name and two
		// integer flags.
		Result result = new Result();
    	try {
        	String params = String.format("instance=%d&sysid=%s&appv=%s", 
					  instanceId, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("getcourses", params);
            if(code == 0) {
            	String content = server.getResponse();
            	
            	List<ChapterInfo> list = new ArrayList<ChapterInfo>();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int event = xmlParser.getEventType();
            	ChapterInfo item = null;
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	// A <course> field tag that appears before any <course> throws on the
                        	// null item, giving -99.
                        	if(tagName.equals("course")) {
                        		item = new ChapterInfo();
                        	} else if(tagName.equals("courseid")) {
                        		item.setCourseId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("name")) {
                        		item.setTitle(xmlParser.nextText());
                        	}  else if(tagName.equals("hascht")) {
                        		// <hascht> and <hasinfo> are parsed as integers. Values such as
                        		// "true" would throw and yield -99.
                        		item.setHasCht(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("hasinfo")) {
                        		item.setHasInfo(Integer.parseInt(xmlParser.nextText()));
                        	}
                        	break;
            			case XmlPullParser.END_TAG: 
                        	if(xmlParser.getName().equals("course")) {
                        		list.add(item);
                        	}
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            	// Courses keep the order they have in the reply, and an empty reply body without
            	// courses yields an empty list.
            	result.setList(list);
            } else {
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	Log.e("error", ex.toString());
        	result.setCode(-99);
        }
        
        return result;
	}

	/**
	 * 获取考试通知
	 * @return
	 */
	public Result getExamNotice() {
		// Returns the notice text as data, with the code taken from the body's <result> tag when
		// one is present.
		Result result = new Result();
		try {
			String params = String.format("instance=%d&sysid=%s&appv=%s", 
					  instanceId, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("getexamnotice", params);
            if(code == 0) {
            	String content = server.getResponse();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int event = xmlParser.getEventType();
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	// Both tags are read from anywhere in the document. A later <result>
                        	// or <content> overwrites an earlier one.
                        	if(tagName.equals("result")) {
                        		result.setCode(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("content")) {
                        		result.setData(xmlParser.nextText());
                        	}
                        	break;
            			case XmlPullParser.END_TAG: 
                        	xmlParser.getName();
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            } else {
            	// Only transport failures reach this branch. A body without <result> leaves the
            	// code as the Result held it.
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	Log.e("error", ex.toString());
        	result.setCode(-99);
        }
        
        return result;
	}

	/**
	 * 获取序列号
	 * @return
	 */
	public Result getSns() {
		// Fetches the serial entries linked to this device, using the same <sn> layout that
		// activateSn reads.
		Result result = new Result();
		AppInfo config = AppInfo.getInstance();

		if(!config.isNetworkAvailable()) {
			result.setCode(-80);
		} else {
			try {
				String params = String.format("instance=%d&sysid=%s&appv=%s",
						instanceId, sysId, appVersion);

				//执行请求
				ServerClient server = new ServerClient();
				int code = server.requestGet("getsn", params);
				if (code == 0) {
					String content = server.getResponse();

					List<VersionInfo> list = new ArrayList<VersionInfo>();
					XmlPullParser xmlParser = Xml.newPullParser();
					xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
					int event = xmlParser.getEventType();
					VersionInfo info = null;
					while (event != XmlPullParser.END_DOCUMENT) {
						switch (event) {
							case XmlPullParser.START_TAG:
								String tagName = xmlParser.getName();
								// The mapping matches activateSn, with number as name, productno
								// as code, purchaseid as url and checknum as message, so both
								// parsers must change together.
								if(tagName.equals("sn")) {
									info = new VersionInfo();
								} else if(tagName.equals("number")) {
									info.setName(xmlParser.nextText());
								} else if(tagName.equals("productno")) {
									info.setCode(xmlParser.nextText());
								} else if(tagName.equals("purchaseid")) {
									info.setUrl(xmlParser.nextText());
								} else if(tagName.equals("checknum")) {
									info.setMessage(xmlParser.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								if(xmlParser.getName().equals("sn")) {
									list.add(info);
								}
								break;
							default:
								break;
						}
						event = xmlParser.next();
					}

					// Unlike activateSn, no body result code is checked here, and the list is set
					// whenever the transport succeeds.
					result.setList(list);
				} else {
					result.setCode(code);
				}
			} catch (Exception ex) {
				Log.e("error", ex.toString());
				result.setCode(-99);
			}
		}

		return result;
	}

	/**
	 * 获取现行版本
	 * @return
	 */
	public Result getVersion() {
		// Asks the server for the current version and returns UpdateInfo only when the body
		// reports a positive result.
		Result result = new Result();
		AppInfo config = AppInfo.getInstance();

		if(!config.isNetworkAvailable()) {
			result.setCode(-80);
		} else {
			try {
				// The stored version string fills both the ver and the appv fields of the query.
				String params = String.format("instance=%d&ver=%s&sysid=%s&appv=%s",
						instanceId, appVersion, sysId, appVersion);

				//执行请求
				ServerClient server = new ServerClient();
				int code = server.requestGet("getversion", params);
				if (code == 0) {
					String content = server.getResponse();

					XmlPullParser xmlParser = Xml.newPullParser();
					xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");

					/**
					 * document root:
					 *   |_ result
					 *   |_ version
					 *   |_ description
					 *   |_ downurl
					 */
					UpdateInfo info = new UpdateInfo();
					int event = xmlParser.getEventType();
					while (event != XmlPullParser.END_DOCUMENT) {
						switch (event) {
							case XmlPullParser.START_TAG:
								String tagName = xmlParser.getName();
								if (tagName.equals("result")) {
									result.setCode(Integer.parseInt(xmlParser.nextText()));
								} else if (tagName.equals("version")) {
									info.setVersion(xmlParser.nextText());
								} else if (tagName.equals("description")) {
									info.setDescription(xmlParser.nextText());
								} else if (tagName.equals("downurl")) {
									info.setDownloadUrl(xmlParser.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								String endTagName = xmlParser.getName();
								break;
							default:
								break;
						}
						event = xmlParser.next();
					}
					// A positive body result attaches the UpdateInfo. For example, result 1 with a
					// <version> tag returns that info, while result 0 or a negative value returns
					// that code with no data.
					if(result.getCode() > 0) {
						result.setData(info);
					}
				} else {
					result.setCode(code);
				}
			} catch (Exception ex) {
				Log.e("error", ex.toString());
				result.setCode(-99);
			}
		}

		return result;
	}

	/**
	 * 获取常见问题
	 * @return
	 */
	public Result getFaqs() {
		// Reads the FAQ list, one CourseItem per <faq> element. No network check is made first.
		Result result = new Result();
    	try {
        	String params = String.format("instance=%d&sysid=%s&appv=%s", 
					  instanceId, sysId, appVersion);
        	
            //执行查询
        	ServerClient server = new ServerClient();
            int code = server.requestGet("getfaqs", params);
            if(code == 0) {
            	String content = server.getResponse();
            	
            	List<CourseItem> list = new ArrayList<CourseItem>();
            	
            	XmlPullParser xmlParser = Xml.newPullParser();
            	xmlParser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            	
            	int event = xmlParser.getEventType();
            	CourseItem item = null;
            	while (event != XmlPullParser.END_DOCUMENT){
            		switch(event){
            			case XmlPullParser.START_TAG: 
                        	String tagName = xmlParser.getName();
                        	// Here <question> is plain text on the CourseItem, not a Question
                        	// object as in the exam parsers.
                        	if(tagName.equals("faq")) {
                        		item = new CourseItem();
                        	} else if(tagName.equals("id")) {
                        		item.setId(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("question")) {
                        		item.setQuestion(xmlParser.nextText());
                        	} else if(tagName.equals("questioncolor")) {
                        		item.setQuestionColor(xmlParser.nextText());
                        	} else if(tagName.equals("answer")) {
                        		item.setAnswer(xmlParser.nextText());
                        	} else if(tagName.equals("top")) {
                        		// <top> and <sortno> must be integers.
                        		item.setTop(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("sortno")) {
                        		item.setSortNo(Integer.parseInt(xmlParser.nextText()));
                        	} else if(tagName.equals("pubdate")) {
                        		item.setPubDate(xmlParser.nextText());
                        	}
                        	break;
            			case XmlPullParser.END_TAG: 
                        	if(xmlParser.getName().equals("faq")) {
                        		list.add(item);
                        	}
                        	break;
            			default:
            				break;
            		}
            		event = xmlParser.next();
            	}
            	
            	// FAQs keep the order they have in the reply. Any sorting by top or sortno is left
            	// to the caller.
            	result.setList(list);
            } else {
            	result.setCode(code);
            }
        } catch(Exception ex) {
        	Log.e("error", ex.toString());
        	result.setCode(-99);
        }
        
        return result;
	}
}
