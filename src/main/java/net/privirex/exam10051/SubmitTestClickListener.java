/*
 * Submits the test. It saves the on-screen answer, then builds a DownloadProgress with the paper's
 * id and title, all answers and tallies. It stores that in AppDataStore and opens
 * PaperResultActivity for a result.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;

import java.util.Collection;

import net.privirex.ExamProgress;
import net.privirex.model.DownloadProgress;

final class SubmitTestClickListener implements View.OnClickListener {
	final PaperTestActivity activity;
	
	SubmitTestClickListener(PaperTestActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
        // The open question's answer is saved under its label first, so it counts even if the user
        // never moved on.
        if(activity.questionView != null) {
        	activity.answers.put(activity.currentQuestion.getLabel(), activity.questionView.getAnswerRecord());
        }
        DownloadProgress paperResult = new DownloadProgress();
        paperResult.setPaperId(activity.paper.getId());
        paperResult.setPaperTitle(activity.paper.getTitle());
        paperResult.setAnswers(activity.answers);
        int total = 0;
        int totalCorrect = 0;
        Collection questionAnswers = activity.answers.values();
        for(Object o : questionAnswers) {
        	ExamProgress answer = (ExamProgress)o;
        	if(answer.getStatus() == 1) {
        		totalCorrect += 1;
        	}
        	// total adds each answer's own correct count, while totalCorrect counts answers whose
        	// status is 1.
        	total += answer.getCorrectCount();
        }
        // For example, 3 answers with status 1 on a 10-question paper give correctCount 3 and
        // questionCount 10.
        paperResult.setTotal(total);
        paperResult.setCorrectCount(totalCorrect);
        // The count comes from the question list, so unanswered questions are included.
        paperResult.setQuestionCount(activity.questions.size());
        AppDataStore appStore = AppDataStore.getInstance();
        appStore.setPaperResult(paperResult);
        Intent intent = new Intent();
        intent.setClass(activity, PaperResultActivity.class);
        activity.startActivityForResult(intent, 0);
	}
}
