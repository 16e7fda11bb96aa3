/*
 * Loads test questions off the UI thread. The first TestParams supplies course id, type, category
 * and count for ExamDataService.getQuestionsForTest, which is built with the host activity as
 * context. The Result is passed to QuestionTestActivity.onQuestionsLoaded on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class TestTask extends AsyncTask {
    public TestTask(QuestionTestActivity activity, QuestionTestActivity host) {
        this.activity = activity;
        this.host = host;
    }

    // 后台异步加载测试题目列表
    @Override
    protected final Object doInBackground(Object params[])
    {
        ExamDataService examdataservice = new ExamDataService(host);
        TestParams testparams = ((TestParams[])params)[0];
        return examdataservice.getQuestionsForTest(testparams.courseId, testparams.type, testparams.category, testparams.count);
    }

    // 加载完成后调用onQuestionsLoaded显示题目
    @Override
    protected final void onPostExecute(Object obj)
    {
        Result result = (Result)obj;
        QuestionTestActivity.onQuestionsLoaded(host, result);
    }

    final QuestionTestActivity activity;
    private QuestionTestActivity host;
}
