package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class QueryTask extends AsyncTask {
    public QueryTask(QuestionListActivity activity, QuestionListActivity activity1) {
        this.activity = activity;
        host = activity1;
    }

    // 后台线程：查询题目列表，出错时返回失败的空结果
    private Result fetchResult(QueryParams aqueryparams[])
    {
        Result result1;
        try {
            ExamDataService examdataservice = new ExamDataService(host);
            QueryParams queryparams = aqueryparams[0];
            Result result = examdataservice.getQuestionsBySection(queryparams.mode, queryparams.keyword, queryparams.page);
            result1 = result;
        }
        catch(Exception exception) {
            result1 = new Result();
            result1.setCode(-99);
        }
        return result1;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return fetchResult((QueryParams[])aobj);
    }

    // UI线程：处理查询结果
    @Override
    protected final void onPostExecute(Object obj)
    {
        Result result = (Result)obj;
        QuestionListActivity.onQuestionsLoaded(host, result);
    }

    final QuestionListActivity activity;
    private QuestionListActivity host;
}
