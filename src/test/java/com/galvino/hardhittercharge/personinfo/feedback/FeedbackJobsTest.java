/*
 * Exercises the two feedback screens and the multipart uploader under Robolectric. The newer
 * feedback screen uploads the picked photos first and then sends the text along with the returned
 * image ids. The older suggestion screen, reached from the Mine tab, sends text only. Blank input
 * must be refused with a toast and no new request on both screens, and two concurrent uploads must
 * each answer their own callback.
 */
package com.galvino.hardhittercharge.personinfo.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.widget.EditText;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.personinfo.AppRoute;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.upload.MultipartUploader;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    /**
     * Paths under which the harness server records each request's parameters; UPLOAD is the full
     * URL passed to uploadFiles.
     */
    private static final String ADVISE = "/api/web-payv2/payv2/advise/saveUserAdvise";
    private static final String SUGGESTION = "/api/web-pay/pay/app/suggestion";
    private static final String UPLOAD = "https://api.service.example/api/web-fdfs/fdfs/upload";

    private static FeedbackActivity feedback(HomeAct home) {
        // Grid item 9 of the home screen opens the feedback screen.
        AppRoute.gridItem(home, 9);
        return AppHarness.await(FeedbackActivity.class);
    }

    @Test
    public void feedbackWithTwoPhotosUploadsThemAndSendsTheirIds() {
        FeedbackActivity feedback = feedback(AppRoute.home("13700137000", "c123456"));
        AppHarness.type(feedback, R.id.feedback_question_input_textView, "扫码后充电桩没有反应");
        AppHarness.type(feedback, R.id.feedback_contact_information_input_textView, "13700137000");
        AppRoute.pickPhoto(feedback, feedback.findViewById(R.id.feedback_images_left));
        AppRoute.pickPhoto(feedback, feedback.findViewById(R.id.feedback_images_right));
        // The counter shows two of two photos picked.
        assertTrue(AppHarness.texts(feedback).contains("2/2"));
        // As on a busy device, both photos are handed to the uploader before its first task runs.
        CountDownLatch busy = new CountDownLatch(1);
        // This blocking task holds the serial executor, so the upload tasks queued by the submit
        // click must wait behind it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        AppHarness.click(feedback, "提交");
        // Releasing only after the click makes both uploads queue first; released earlier, the
        // first could finish before the second is handed over.
        busy.countDown();

        AppHarness.waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals("提交成功", AppHarness.toast());
        Map<String, String> sent = AppHarness.server().lastParams(ADVISE);
        assertEquals("扫码后充电桩没有反应", sent.get("content"));
        assertEquals("13700137000", sent.get("phone"));
        // The feedback is sent with source 3 and the session's token.
        assertEquals("3", sent.get("source"));
        assertEquals(UserSession.token, sent.get("token"));
        // imgIds must be two numeric ids joined by a comma, one per photo; the assertion message
        // shows the value on failure.
        assertTrue(sent.get("imgIds"), sent.get("imgIds").matches("\\d+,\\d+"));
    }

    @Test
    public void emptyFeedbackIsRefusedOnBothFeedbackScreens() {
        HomeAct home = AppRoute.home("13700137000", "c123456");
        FeedbackActivity feedback = feedback(home);
        Map<String, String> before = AppHarness.server().lastParams(ADVISE);
        // Whitespace alone counts as empty.
        AppHarness.type(feedback, R.id.feedback_question_input_textView, "  ");
        AppHarness.click(feedback, "提交");
        assertEquals("请输入反馈内容", AppHarness.toast());
        assertFalse(feedback.isFinishing());
        // The check compares by reference: the recorded parameters for the path must be the very
        // entry seen before, so no feedback request was made.
        assertTrue(before == AppHarness.server().lastParams(ADVISE));

        AppHarness.tap(AppRoute.mineTab(home).findViewById(R.id.sug_fb_act));
        // The older suggestion screen is opened from the Mine tab with its box left empty.
        MineCommonAct legacy = AppHarness.await(MineCommonAct.class);
        Map<String, String> sent = AppHarness.server().lastParams(SUGGESTION);
        AppHarness.click(legacy, "提交");
        assertEquals("请输入建议内容", AppHarness.toast());
        // The same reference check shows no suggestion request was sent.
        assertTrue(sent == AppHarness.server().lastParams(SUGGESTION));
    }

    @Test
    public void suggestionIsSentAndTheBoxCleared() {
        AppHarness.tap(AppRoute.mineTab(AppRoute.home("13700137000", "c123456")).findViewById(R.id.sug_fb_act));
        MineCommonAct legacy = AppHarness.await(MineCommonAct.class);
        EditText box = legacy.findViewById(R.id.sug_con_et);
        box.setText("希望增加夜间优惠时段");
        AppHarness.click(legacy, "提交");

        AppHarness.waitForToast("提交成功");
        // After a successful send the box is cleared.
        assertEquals("", box.getText().toString());
        Map<String, String> sent = AppHarness.server().lastParams(SUGGESTION);
        assertEquals("希望增加夜间优惠时段", sent.get("content"));
        assertEquals(UserSession.token, sent.get("token"));
    }

    @Test
    public void twoUploadsStartedTogetherAnswerEachItsOwnCaller() throws Exception {
        FeedbackActivity feedback = feedback(AppRoute.home("13700137000", "c123456"));
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Two uploads are started back to back, each with its own answer list.
        feedback.uploadFiles(UPLOAD, new ParamMap.Builder().build(), new UploadPart[]{photo("a")}, answersInto(first));
        feedback.uploadFiles(UPLOAD, new ParamMap.Builder().build(), new UploadPart[]{photo("b")}, answersInto(second));

        // Each callback must get exactly one answer, and the two answers must differ, so neither
        // went to the other caller or arrived twice.
        AppHarness.waitFor("both answers", () -> first.size() + second.size() == 2);
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertNotEquals(first.get(0), second.get(0));
    }

    private static UploadPart photo(String content) throws Exception {
        // A temp file holding the given bytes, so the two photos differ in content.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), content.getBytes());
        return new UploadPart(file.getName(), file, "file", "image/jpeg", null);
    }

    private static MultipartUploader.UploadCallback answersInto(List<String> answers) {
        return new MultipartUploader.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                // Records each success answer; progress reports are ignored.
                answers.add(result);
            }

            @Override
            public void onProgress(int completed, int total) {
            }
        };
    }
}
