/*
 * Drives the teacher app's diagnosis screens that follow mistake analysis, under Robolectric: the
 * knowledge-point list and per-point advice editor of step 2, choosing questions by type, the step
 * 3 difficulty report and its finish, the evaluation screen, and the review and practice screens.
 * Each test starts from setUp, which restarts and signs in, then edits the JSON that
 * order("d1001") returns so that two mistakes count as analysed. Tests open a screen with
 * start(...) and check its views, toasts, started intents and the URLs its WebView was given.
 * Helpers such as start, click, order, info, next, call, get, dialogButton and EQUATION come from
 * DiagnosisTest by static import.
 */
package com.torravex.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.activity.*;
import com.torravex.teacher.entity.EvaluateInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.torravex.teacher.DiagnosisTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Diagnosing an order, part 2: knowledge advice, report, evaluation, review. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Knowledge id of the second point: clicking the second row of step 2, labelled 二元一次方程组, opens
     * the analysis with this id.
     */
    static final String SYSTEM = "028e7915776bee0d8a11f94e1109c1da";

    /** d1001 with its mistakes analysed: w1 on two points (5 stars), w2 on one (3 stars). */
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins signed in on a restarted app before d1001 is
        // edited.
        AppRun.restart();
        AppRun.signIn();
        // Mistake 0 gets 5 stars on EQUATION and SYSTEM, and mistake 1 gets 3 stars on EQUATION
        // only. EQUATION therefore counts 2 mistakes and SYSTEM counts 1, which the step 2 row
        // labels show.
        JSONArray mistakes = order("d1001").getJSONArray("mistakes");
        analysed(mistakes.getJSONObject(0), 5, EQUATION, SYSTEM);
        analysed(mistakes.getJSONObject(1), 3, EQUATION);
    }

    /**
     * Marks a mistake as analysed in place: fluentPut returns the same object, so the chain fills
     * it. The weike id "wk0" set here is what the review screen later passes on. No ids gives an
     * empty knowledgeIds list.
     */
    static void analysed(JSONObject mistake, int difficulty, String... knowledgeIds) {
        mistake.fluentPut("analyzed", true).fluentPut("difficulty", difficulty).fluentPut("weikeId", "wk0")
                .put("knowledgeIds", Arrays.asList(knowledgeIds));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The shadow records javascript: URLs too, so this also returns scripts the screen ran on the
     * page.
     */
    static String url(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void step2ListsThePointsUntilAllAreAnalysed() throws Exception {
        DiagnosisStep2Activity step2 = start(DiagnosisStep2Activity.class, new Intent().putExtra("info", info("d1001")));
        ViewGroup rows = step2.findViewById(R.id.knowledge_list_layout);
        // Each label carries its mistake count from setUp: 2 for EQUATION and 1 for SYSTEM.
        assertEquals(Arrays.asList("一元一次方程(2道错题）", "二元一次方程组(1道错题）"), AppRun.texts(rows));
        // No advices exist yet, so saving is refused with a toast.
        click(step2, R.id.btn_save);
        assertEquals("还有未完成的知识点分析", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(step2).getNextStartedActivity();
        assertEquals(SYSTEM, open.getStringExtra("knowledgeId"));
        // Writes advice for both points, keyed by knowledge id. Step 2 only sees it after the
        // result and settle below, so the second save goes on to step 3.
        order("d1001").put("advices", JSON.parseObject("{\"" + EQUATION + "\":{\"studyAdvice\":\"a\",\"questionIds\":[]},\""
                + SYSTEM + "\":{\"studyAdvice\":\"b\",\"questionIds\":[]}}"));
        shadowOf(step2).receiveResult(open, Activity.RESULT_OK, null);
        AppRun.settle();
        click(step2, R.id.btn_save);
        assertEquals(".activity.DiagnosisStep3Activity", next(step2));
    }

    @Test
    public void adviceQuestionRulesAndNextPointWrapRound() throws Exception {
        // Drops every bank question tagged SYSTEM, so the second point has no questions to offer.
        AppRun.server().state.getJSONArray("questions").removeIf(q -> SYSTEM.equals(((JSONObject) q).getString("knowledgeId")));
        DiagnosisStep2AnalyzeActivity analyze = start(DiagnosisStep2AnalyzeActivity.class, new Intent()
                .putExtra("knowledgeId", EQUATION).putExtra("diagnosisId", "d1001"));
        WebView web = analyze.findViewById(R.id.webview);
        assertEquals("一元一次方程", text(analyze, R.id.knowledge_name_text_view));
        // The first of the two points.
        assertEquals("1/2", text(analyze, R.id.step_tv));
        // a fresh point: the bank's questions for it, with remove buttons and "我来选题"
        assertTrue(url(web).endsWith("questions?id=q1&id=q2&id=q3&withDifficulty=true&withRemoveBtn=true"));
        // The shadow WebView records URLs without loading pages, so the page-finished callback is
        // fired by hand to show the choose button.
        shadowOf(web).getWebViewClient().onPageFinished(web, url(web));
        assertEquals(View.VISIBLE, analyze.findViewById(R.id.i_choose_button).getVisibility());
        click(analyze, R.id.i_choose_button);
        Intent choose = shadowOf(analyze).getNextStartedActivity();
        assertEquals("一元一次方程", choose.getStringExtra("knowledgeName"));
        // The chooser's returned list replaces the point's questions, so the URL now lists four
        // ids.
        shadowOf(analyze).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("list", new ArrayList<>(Arrays.asList("q1", "q2", "q3", "q10"))));
        assertTrue(url(web).endsWith("questions?id=q1&id=q2&id=q3&id=q10&withDifficulty=true&withRemoveBtn=true"));
        click(analyze, R.id.save_button);
        // Four questions are outside the allowed 1 to 3, so saving is refused.
        assertEquals("请选择1-3道错题", ShadowToast.getTextOfLatestToast());
        // The page's bridge call asks for confirmation, and only the positive button runs the
        // script that removes q10 from the page.
        call(shadowOf(web).getJavascriptInterface("Android"), "removeQuestion", "q10");
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("javascript:$('.question-' + 'q10').remove();", url(web));
        ((EditText) analyze.findViewById(R.id.knowledge_advice_edit_text)).setText("先去分母");
        click(analyze, R.id.save_button);
        JSONObject advice = order("d1001").getJSONObject("advices").getJSONObject(EQUATION);
        assertEquals("先去分母", advice.getString("studyAdvice"));
        // q10 is gone from the saved list, so the removal also changed the saved ids.
        assertEquals("[\"q1\",\"q2\",\"q3\"]", advice.getJSONArray("questionIds").toJSONString());
        // the server's next point, one with no bank questions, saved with none; then (none left) the one after it, wrapping round
        assertEquals("二元一次方程组", text(analyze, R.id.knowledge_name_text_view));
        assertTrue(url(web).endsWith("questions?id=&withDifficulty=true"));
        // A point with no bank questions may be saved with none. The analysis then returns to the
        // first point, because no other point is left.
        click(analyze, R.id.save_button);
        assertEquals("一元一次方程", text(analyze, R.id.knowledge_name_text_view));
        assertTrue(url(web).contains("withRemoveBtn=true"));
        // Removes all three questions of the point that does have bank questions.
        for (String id : new String[]{"q1", "q2", "q3"}) {
            call(shadowOf(web).getJavascriptInterface("Android"), "removeQuestion", id);
            dialogButton(DialogInterface.BUTTON_POSITIVE);
        }
        click(analyze, R.id.save_button);
        // With zero questions left this point is refused, with a different toast than the one for
        // too many.
        assertEquals("请至少选择1-3道错题", ShadowToast.getTextOfLatestToast());
        // The result code is already RESULT_OK from the earlier saves.
        assertEquals(Activity.RESULT_OK, shadowOf(analyze).getResultCode());
    }

    @Test
    public void chooseQuestionsByType() throws Exception {
        // q1 arrives already selected.
        DiagnosisStep2IChooseActivity choose = start(DiagnosisStep2IChooseActivity.class, new Intent()
                .putExtra("list", new ArrayList<>(Arrays.asList("q1"))).putExtra("knowledgeId", EQUATION)
                .putExtra("knowledgeName", "一元一次方程"));
        WebView web = choose.findViewById(R.id.choose_webview);
        assertEquals("一元一次方程", text(choose, R.id.title_bar));
        // Fetches the page the WebView was pointed at from the server, using the path from
        // "questions" on. The first tab lists q1 and q10 but not q2.
        String page = new String(get(url(web).substring(url(web).indexOf("questions"))), "UTF-8");
        assertTrue(page.contains("question-q1") && page.contains("question-q10") && !page.contains("question-q2"));
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // When the page reports it is loaded, the screen ticks the preselected ids. settle lets
        // that run before the check.
        call(bridge, "onPageLoaded");
        AppRun.settle();
        assertEquals("javascript:checkQuestion('q1')", url(web));
        // Switching tabs reloads the page for another question type.
        click(choose, R.id.completion_tab_layout);
        assertTrue(url(web).contains("questionType=5"));
        // q2 is ticked on the type 5 tab. It is still selected after the switch to type 9, so
        // selections carry across tabs.
        call(bridge, "checkQuestion", "q2");
        click(choose, R.id.answer_tab_layout);
        assertTrue(url(web).contains("questionType=9"));
        call(bridge, "uncheckQuestion", "q1");
        click(choose, R.id.button);
        // q1 was unticked, so only q2 is returned.
        assertEquals(Arrays.asList("q2"), shadowOf(choose).getResultIntent().getSerializableExtra("list"));
    }

    @Test
    public void step3ReportByDifficultyAndFinish() throws Exception {
        // Adds x1 to x4 with 1 to 4 stars. With the 5 and 3 from setUp, the stars are 1, 2, 3, 3,
        // 4, 5: high holds 4 and 5, middle holds 3 and 3, and low holds 1 and 2, giving 2 each.
        JSONArray mistakes = order("d1001").getJSONArray("mistakes");
        for (int stars = 1; stars <= 4; stars++) {
            JSONObject mistake = new JSONObject().fluentPut("id", "x" + stars).fluentPut("picturePath", "mistake1.png");
            analysed(mistake, stars, SYSTEM);
            mistakes.add(mistake);
        }
        // Only EQUATION gets advice, and its text must appear among the suggestions.
        order("d1001").put("advices", JSON.parseObject("{\"" + EQUATION + "\":{\"studyAdvice\":\"多练习\",\"questionIds\":[\"q1\"]}}"));
        DiagnosisStep3Activity step3 = start(DiagnosisStep3Activity.class, new Intent().putExtra("info", info("d1001")));
        assertEquals("高档题2道", text(step3, R.id.hwf_high_text));
        assertEquals("中档题2道", text(step3, R.id.hwf_middle_text));
        assertEquals("低档题2道", text(step3, R.id.hwf_low_text));
        assertEquals(1, ((ViewGroup) step3.findViewById(R.id.hwf_piechart_layout)).getChildCount());
        assertTrue(AppRun.texts(step3.findViewById(R.id.hwf_suggestion_linearlayout)).contains("多练习"));
        click(step3, R.id.hwf_finish_button);
        // Finishing sets the order's state to 4.
        assertEquals(4, order("d1001").getIntValue("state"));
        // The screen that finish starts is opened with its own intent. Its order has no
        // evaluation, so the unevaluated text shows.
        ReportEvaluateActivity report = start(ReportEvaluateActivity.class, shadowOf(step3).getNextStartedActivity());
        assertEquals(View.VISIBLE, report.findViewById(R.id.unevaluate_text_view).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.evaluate_layout).getVisibility());
    }

    @Test
    public void reportEvaluationRatedOrNot() throws Exception {
        // d1003 carries an evaluation and d1002 does not, so the two screens show opposite
        // layouts.
        ReportEvaluateActivity rated = start(ReportEvaluateActivity.class, new Intent().putExtra("info", info("d1003")).putExtra("id", "r1003"));
        assertEquals(View.VISIBLE, rated.findViewById(R.id.evaluate_layout).getVisibility());
        assertEquals(View.GONE, rated.findViewById(R.id.unevaluate_text_view).getVisibility());
        assertEquals("讲得很清楚，谢谢老师", text(rated, R.id.overall_text_view));
        ReportEvaluateActivity notRated = start(ReportEvaluateActivity.class, new Intent().putExtra("info", info("d1002")).putExtra("id", "r1002"));
        assertEquals(View.VISIBLE, notRated.findViewById(R.id.unevaluate_text_view).getVisibility());
        assertEquals(View.GONE, notRated.findViewById(R.id.evaluate_layout).getVisibility());
        // from My evaluations: the evaluation, and its order loaded; back goes to the main screen
        EvaluateInfo evaluate = JSON.parseObject(AppRun.server().state.getJSONArray("reviews").getJSONObject(0).toJSONString(), EvaluateInfo.class);
        // Opened with only the evaluation, the screen loads the order itself to fill the title.
        ReportEvaluateActivity fromList = start(ReportEvaluateActivity.class, new Intent().putExtra("evaluate", evaluate));
        assertEquals("分数计算", text(fromList, R.id.title_text_view));
        click(fromList, R.id.practise_button);
        assertEquals("d1003", shadowOf(fromList).getNextStartedActivity().getStringExtra("id"));
        // From this entry, back leads to the main screen.
        fromList.onBackPressed();
        assertEquals(".activity.MainActivity", next(fromList));
    }

    /** With no reply (the server down), a tap on what needs it does nothing. */
    @Test
    public void tapsWithoutTheReplyDoNothing() throws Exception {
        // The evaluation is read before the server stops.
        EvaluateInfo evaluate = JSON.parseObject(AppRun.server().state.getJSONArray("reviews").getJSONObject(0).toJSONString(), EvaluateInfo.class);
        AppRun.server().stop();
        ReportEvaluateActivity fromList = start(ReportEvaluateActivity.class, new Intent().putExtra("evaluate", evaluate));
        click(fromList, R.id.practise_button);
        // The order never loaded, so practise starts nothing.
        assertNull(next(fromList));
        ConsolidateActivity consolidate = start(ConsolidateActivity.class, new Intent().putExtra("id", "d1001"));
        click(consolidate, R.id.image_view);
        // With no data, tapping the image closes the review screen.
        assertTrue(consolidate.isFinishing());
        DiagnosisStep2AnalyzeActivity analyze = start(DiagnosisStep2AnalyzeActivity.class, new Intent()
                .putExtra("knowledgeId", EQUATION).putExtra("diagnosisId", "d1001"));
        click(analyze, R.id.i_choose_button);
        // Without a reply, the choose button starts nothing.
        assertNull(next(analyze));
    }

    @Test
    public void reportReviewAndPractice() throws Exception {
        ReportActivity report = start(ReportActivity.class, new Intent().putExtra("id", "d1003"));
        // The report for d1003 shows its difficulty count and advice text.
        assertTrue(AppRun.texts(report.getWindow().getDecorView()).containsAll(Arrays.asList("低档题1道", "去分母时每一项都要乘")));
        ConsolidateActivity consolidate = start(ConsolidateActivity.class, new Intent().putExtra("id", "d1001"));
        // d1001 has two mistakes, so review starts at 1 of 2 and lists both knowledge names joined
        // by a comma.
        assertEquals("1/2", text(consolidate, R.id.process_tv));
        assertEquals("一元一次方程,二元一次方程组", text(consolidate, R.id.knowledge_tv));
        click(consolidate, R.id.pre_button);
        // Going back from the first mistake only shows a toast.
        assertEquals("已经是第一道题了", ShadowToast.getTextOfLatestToast());
        click(consolidate, R.id.next_button);
        assertEquals("2/2", text(consolidate, R.id.process_tv));
        click(consolidate, R.id.image_view);
        // Tapping the image shows the image layout, and back is then pressed before the screen is
        // used further.
        assertTrue(consolidate.findViewById(R.id.image_layout).isShown());
        consolidate.onBackPressed();
        click(consolidate, R.id.see_weike);
        // The weike opens only after confirmation and receives "wk0", the id set by analysed.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("wk0", shadowOf(consolidate).getNextStartedActivity().getStringExtra("weike"));
        PractiseActivity practise = start(PractiseActivity.class, new Intent().putExtra("id", "d1003"));
        String url = url((WebView) practise.findViewById(R.id.wv_webview));
        // Practice for d1003 loads its question ids, and the page fetched from that path includes
        // q2.
        assertTrue(url.endsWith("questions?id=q1&id=q2"));
        assertTrue(new String(get(url.substring(url.indexOf("questions"))), "UTF-8").contains("question-q2"));
    }
}
