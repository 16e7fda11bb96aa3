/*
 * Loads one page of the question list off the UI thread. The first QueryParams supplies course id,
 * keyword and page for ExamDataService.getQuestions, which is built with the host activity as
 * context. The Result is then passed to QuestionListActivity.onQuestionsLoaded on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class QueryTask extends AsyncTask {
    public QueryTask(QuestionListActivity activity, QuestionListActivity host) {
        this.activity = activity;
        this.host = host;
    }

    // 后台线程：查询题目列表，出错时返回失败的空结果
    private Result fetchResult(QueryParams params[])
    {
        Result result;
        try {
            ExamDataService examdataservice = new ExamDataService(host);
            QueryParams queryparams = params[0];
            result = examdataservice.getQuestions(queryparams.courseId, queryparams.keyword, queryparams.page);
        }
        catch(Exception exception) {
            // Any exception becomes a fresh Result with code -99, so onPostExecute receives that
            // Result instead of the exception.
            result = new Result();
            result.setCode(-99);
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return fetchResult((QueryParams[])params);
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
