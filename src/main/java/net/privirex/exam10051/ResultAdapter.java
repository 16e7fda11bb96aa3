/*
 * Adapter for QuestionResultActivity's list of QuestionResultItem entries. Each row is an
 * FEQuestionResultView made for the item's question, bound to that question and its result. Rows
 * are sorted into view types by question type, so a recycled view fits the row it is reused for.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import net.privirex.exam10051.views.FEQuestionResultView;
import net.privirex.model.Question;

final class ResultAdapter extends ArrayAdapter {
    public ResultAdapter(QuestionResultActivity activity, Context context, List list) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.activity = activity;
    }

    // 根据题目类型返回视图类型
    @Override
    public final int getItemViewType(int i)
    {
        Question question = ((QuestionResultItem)getItem(i)).getQuestion();
        // Question types 1, 2 and 3 share view type 1, type 4 maps to 2, type 5 maps to 3, and any
        // other type maps to 0. For example, a type 4 question yields view type 2.
        int viewType = 0;
        switch(question.getType()) {
            default:
                break;

            case 1:
            case 2:
            case 3:
                viewType = 1;
                break;

            case 4:
                viewType = 2;
                break;

            case 5:
                viewType = 3;
                break;
        }
        return viewType;
    }

    // 创建或重用结果视图
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        QuestionResultItem item = (QuestionResultItem)getItem(i);
        FEQuestionResultView resultView = (FEQuestionResultView)view;
        // A recycled view is only rebound, not rebuilt. ListView passes back one with the same
        // view type.
        if(resultView == null)
            resultView = FEQuestionResultView.create(item.getQuestion(), getContext());
        resultView.bind(item.getQuestion(), item.getResult());
        return resultView;
    }

    // 返回视图类型数量：4种(0-3)
    @Override
    public final int getViewTypeCount()
    {
        return 4;
    }

    final QuestionResultActivity activity;
}
