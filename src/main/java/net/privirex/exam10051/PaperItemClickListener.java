/*
 * Paper list tap handler: it stores the tapped ExamPaper in the AppDataStore singleton, then opens
 * PaperInfoActivity.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.privirex.model.ExamPaper;

final class PaperItemClickListener implements AdapterView.OnItemClickListener {
	final PaperListActivity activity;
	
	PaperItemClickListener(PaperListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		AppDataStore store = AppDataStore.getInstance();
		ExamPaper paper = (ExamPaper) activity.papers.get(pos);
		// The intent carries no extras, so the paper reaches PaperInfoActivity only through the
		// store and must be set first.
		store.setPaper(paper);
		Intent intent = new Intent();
		intent.setClass(activity, PaperInfoActivity.class);
		activity.startActivity(intent);
	}
}
