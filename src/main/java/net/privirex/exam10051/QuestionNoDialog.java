package net.privirex.exam10051;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import net.privirex.model.QuestionResult;

/**
 * Grid of question numbers.
 */
public class QuestionNoDialog extends LinearLayout {

	private GridView gridView;

	// 构造
	public QuestionNoDialog(Context context) {

		this(context, null);

	}

	// 构造
	public QuestionNoDialog(Context context, AttributeSet attrs) {

		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.dialog_question_no, this, true);

		gridView = (GridView) this.findViewById(R.id.question_no_gridview);

	}

	// 获取GridView
	public final GridView getGridView() {

		return gridView;

	}

	// 设置题号颜色
	public final void showInfo(final int current, final Set mistake) {

		// Posted to the grid, so it runs once the grid has laid out (and its adapter rebuilt) the
		// cells: the current position blue, labels found in mistake green, the rest black. Child
		// views start at the first visible position. Each child's tag must be a QuestionResult.
		gridView.post(new Runnable() {

			@Override
			public void run() {

				int count = gridView.getChildCount();

				for (int index = 0; index < count; index++) {

					TextView text = (TextView) gridView.getChildAt(index);
					QuestionResult result = (QuestionResult) text.getTag();

					if (current == gridView.getFirstVisiblePosition() + index) {

						text.setTextColor(Color.BLUE);

					} else if (mistake.contains(result.getLabel())) {
						text.setTextColor(Color.GREEN);

					} else {

						text.setTextColor(Color.BLACK);

					}

				}

			}

		});

	}

	// 设置适配器
	public final void setQuestionList(List questions) {

		QuestionNumberAdapter adapter = new QuestionNumberAdapter(this,
				this.getContext(), questions);

		gridView.setAdapter(adapter);

	}

}
