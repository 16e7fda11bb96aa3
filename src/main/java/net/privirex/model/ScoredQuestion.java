/*
 * Turns JSON array text into a list of ScoredQuestion entries. Each entry has a question number,
 * an integer score and a Question built from its nested object. parseList returns null when the
 * text or any entry fails to parse.
 */
package net.privirex.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScoredQuestion {
	private String questionNo;
	private int score;
	private Question question;
	
	public static List parseList(String json) {
		List items;
		JSONArray jsonArray;
		int i;
		ScoredQuestion scoredQuestion;
		JSONObject entry;
		Question question;
		JSONObject questionJson;
		try {
			jsonArray = new JSONArray(json);
			items = new ArrayList();
			for(i=0;i<jsonArray.length();i++) {
				entry = jsonArray.getJSONObject(i);
				scoredQuestion = new ScoredQuestion();
				// Missing keys fall back to "" or 0. For example, {"Question":{}} gives questionNo
				// "", score 0 and a Question with empty strings and zero codes.
				scoredQuestion.questionNo = entry.has("QuestionNo")?entry.getString("QuestionNo"):"";
				scoredQuestion.score = entry.has("Score")?entry.getInt("Score"):0;
				// The Question key is required: getJSONObject throws if it is absent, and the
				// catch then drops every entry parsed so far.
				questionJson = entry.getJSONObject("Question");
				question = new Question();
				// questionId and courseId are not read from the JSON, so they stay 0 and getLabel
				// yields "Q0".
				question.setAnswers(questionJson.has("Answers")?questionJson.getString("Answers"):"");
				question.setCategory(questionJson.has("Category")?questionJson.getInt("Category"):0);
				question.setContent(questionJson.has("Content")?questionJson.getString("Content"):"");
				question.setExplain(questionJson.has("Explain")?questionJson.getString("Explain"):"");
				question.setOptions(questionJson.has("Options")?questionJson.getString("Options"):"");
				question.setType(questionJson.has("Type")?questionJson.getInt("Type"):0);
				scoredQuestion.question = question;
				items.add(scoredQuestion);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
			// One bad entry makes the whole result null rather than a partial list.
			items = null;
		}
		return items;
	}
	
	public final String getQuestionNo() {
		return this.questionNo;
	}
	
    public final Question getQuestion() {
        return question;
    }
}
