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
	
	/**
	 * Parses a JSON array of scored questions. Missing optional keys become "" or 0. A malformed
	 * array, or any entry lacking a "Question" object, makes the whole result null rather than a
	 * partial list. An empty array gives an empty list.
	 */
	public static List parseList(String json) {
		List items;
		JSONArray jsonArray;
		int i;
		ScoredQuestion scoredQuestion;
		JSONObject obj2;
		Question question;
		JSONObject obj3;
		try {
			jsonArray = new JSONArray(json);
			items = new ArrayList();
			for(i=0;i<jsonArray.length();i++) {
				obj2 = jsonArray.getJSONObject(i);
				scoredQuestion = new ScoredQuestion();
				scoredQuestion.questionNo = obj2.has("QuestionNo")?obj2.getString("QuestionNo"):"";
				scoredQuestion.score = obj2.has("Score")?obj2.getInt("Score"):0;
				// This key is required: getJSONObject throws when it is absent, which nulls the
				// whole list.
				obj3 = obj2.getJSONObject("Question");
				question = new Question();
				question.setAnswers(obj3.has("Answers")?obj3.getString("Answers"):"");
				question.setCategory(obj3.has("Category")?obj3.getInt("Category"):0);
				question.setContent(obj3.has("Content")?obj3.getString("Content"):"");
				question.setExplain(obj3.has("Explain")?obj3.getString("Explain"):"");
				question.setOptions(obj3.has("Options")?obj3.getString("Options"):"");
				question.setType(obj3.has("Type")?obj3.getInt("Type"):0);
				scoredQuestion.question = question;
				((List)items).add(scoredQuestion);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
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
