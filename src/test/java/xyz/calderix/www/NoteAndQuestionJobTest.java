/*
 * Drives the note and question screens end to end against the seeded replacement server. Each test
 * logs in a seeded user, opens a screen from a hand-built intent carrying classId and lessonId
 * extras, then taps and waits through the Screens helpers until text, toasts or finishing show up.
 * Screens that return a lesson or an answer are finished, and their result is handed back to the
 * starter with returnResult or back, because nothing else delivers it here. Where it matters, the
 * last check reads state back through the app's own API services, so the server is verified and
 * not only the screen.
 */
package xyz.calderix.www;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import xyz.calderix.www.activity.AnswerActivity;
import xyz.calderix.www.activity.ClassDetailActivity;
import xyz.calderix.www.activity.FilterCourseActivity;
import xyz.calderix.www.activity.NoteActivity;
import xyz.calderix.www.activity.OtherNoteDetailActivity;
import xyz.calderix.www.activity.QuesDetailActivity;
import xyz.calderix.www.activity.QuestionActivity;
import xyz.calderix.www.activity.SendNoteActivity;
import xyz.calderix.www.activity.SendQuestionActivity;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.net.api.ClassService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * A lesson's notes and questions: reading others' notes and adding one to one's own, writing a
 * note on a chosen lesson, asking a question with a picture, reading a question and answering
 * it; the refusals on the way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteAndQuestionJobTest {

    /**
     * The rule starts a fresh server for each test and logs no one in, so each test calls logIn
     * with the user it needs.
     */
    @Rule
    public final Screens app = new Screens();

    /**
     * The same note added twice must give the success toast and then the already-added toast.
     * After backing out, the note must appear under the own-notes tab, which shows that the first
     * add reached the server.
     */
    @Test
    public void anotherUsersNoteIsAddedToMineOnlyOnce() throws Exception {
        logIn("13800000003", "111111");
        ClassDetailActivity lesson = openLesson("1");
        waitForText(lesson, "线条要轻，先定位再加重");
        // The more icon opens the lesson's note list, and next() then picks up the NoteActivity it
        // started.
        tap(find(lesson, R.id.iv_note_more));

        NoteActivity notes = next(NoteActivity.class);
        tap(waitForText(notes, "线条要轻，先定位再加重"));
        OtherNoteDetailActivity note = next(OtherNoteDetailActivity.class);
        waitForText(note, "第一课 线条");
        tap(find(note, R.id.ll_note_add));
        waitForToast("添加成功");
        // A second tap on the same add button must be refused rather than add the note again.
        tap(find(note, R.id.ll_note_add));
        waitForToast("已添加过该笔记");

        // back() presses back and hands NoteActivity whatever result the detail screen set, so the
        // list can refresh.
        back(note, notes);
        tap(waitForText(notes, "我的笔记"));
        waitForText(notes, "线条要轻，先定位再加重");
    }

    /**
     * The lesson tapped on the class page is carried into the send screen, and then replaced by
     * the one picked in the chooser; the note must end up under the picked lesson.
     */
    @Test
    public void aNoteIsWrittenOnTheLessonTappedOrChosenForIt() throws Exception {
        logIn("13800000001", "123456");
        ClassDetailActivity lesson = openLesson("1");
        waitForText(lesson, "线条要轻，先定位再加重");
        ((android.support.v7.widget.RecyclerView) lesson.findViewById(R.id.rv_detail_course)).scrollToPosition(1);
        tap(waitForText(lesson, "第二课 透视"));
        tap(waitFor(lesson, R.id.iv_note_plus));
        SendNoteActivity send = next(SendNoteActivity.class);
        waitForText(send, "第二课 透视");
        // The send screen carries the lesson that was tapped, not the one the page was opened
        // with.
        assertEquals("2", send.getIntent().getStringExtra("lessonId"));
        tap(find(send, R.id.rl_choose_course));

        FilterCourseActivity chooser = next(FilterCourseActivity.class);
        tap(waitForText(chooser, "第一课 线条"));
        // FilterCourseActivity finishes itself once a lesson is chosen. returnResult then feeds
        // its result intent to the waiting send screen, which must show the new lesson name.
        waitUntil("the lesson chosen", chooser::isFinishing);
        returnResult(chooser, send);
        waitForText(send, "第一课 线条");
        ((EditText) find(send, R.id.et_note_desc)).setText("先画大形");
        tap(waitForText(send, "发布"));
        waitUntil("the note sent", send::isFinishing);
        // RESULT_OK is what tells the starter that the note was published.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(send).getResultCode());

        // A fresh note list for lesson 1 must now include the new note, so it was stored under the
        // chosen lesson and not under the tapped lesson 2.
        NoteActivity notes = open(new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1").putExtra("name", "第一课 线条"));
        waitForText(notes, "先画大形");
    }

    @Test
    public void othersNotesAreShownForTheLessonChosen() throws Exception {
        logIn("13800000003", "111111");
        NoteActivity notes = open(new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1").putExtra("name", "第一课 线条"));
        waitForText(notes, "线条要轻，先定位再加重");
        tap(find(notes, R.id.rl_note_course));

        FilterCourseActivity chooser = next(FilterCourseActivity.class);
        // The chooser lists class 1's lessons, and its count text must report two of them.
        waitForText(chooser, "共2节课");
        tap(waitForText(chooser, "第二课 透视"));
        waitUntil("the lesson chosen", chooser::isFinishing);
        returnResult(chooser, notes);
        // After the switch, the list shows its empty text and the header shows the new lesson's
        // name.
        waitForText(notes, "暂无笔记");
        waitForText(notes, "第二课 透视");
    }

    @Test
    public void anEmptyNoteIsRefusedAndTheScreenStaysUsable() throws Exception {
        logIn("13800000001", "123456");
        SendNoteActivity send = open(new Intent(RuntimeEnvironment.getApplication(), SendNoteActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1").putExtra("name", "第一课 线条"));
        tap(waitForText(send, "发布"));
        waitForToast("请输入内容或添加图片");
        // Only the activity's own window may be open, so no progress dialog or popup is left over
        // after the refusal, and the screen must not finish.
        assertEquals(1, windows(send).size());
        assertFalse(send.isFinishing());
    }

    /**
     * This is the same refusal as for notes, checked on the question screen.
     */
    @Test
    public void anEmptyQuestionIsRefusedAndTheScreenStaysUsable() throws Exception {
        logIn("13800000001", "123456");
        SendQuestionActivity send = open(new Intent(RuntimeEnvironment.getApplication(), SendQuestionActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1"));
        tap(waitForText(send, "发布"));
        waitForToast("请输入内容或添加图片");
        assertEquals(1, windows(send).size());
        assertFalse(send.isFinishing());
    }

    @Test
    public void aQuestionOfTheLessonIsAnswered() throws Exception {
        logIn("13800000001", "123456");
        ClassDetailActivity lesson = openLesson("1");
        waitForText(lesson, "排线总是不均匀怎么办？");
        tap(find(lesson, R.id.iv_question_more));

        QuestionActivity questions = next(QuestionActivity.class);
        tap(waitForText(questions, "排线总是不均匀怎么办？"));
        QuesDetailActivity question = next(QuesDetailActivity.class);
        waitForText(question, "放慢速度，手腕不动，用手臂带动。");
        tap(find(question, R.id.rl_ques_answer));

        AnswerActivity answer = next(AnswerActivity.class);
        // Publishing with no answer text must first show the enter-content toast without leaving
        // the screen.
        tap(waitForText(answer, "发布"));
        waitForToast("请输入内容");
        ((EditText) find(answer, R.id.et_answer_desc)).setText("多练直线");
        // The second publish finds the title bar's right text by its id instead of by its text.
        tap(find(answer, R.id.tv_right_txt));
        waitForToast("发布成功,请等待审核");
        waitUntil("the answer sent", answer::isFinishing);
        // The answer screen's result goes back to the question detail, which must then show the
        // new answer.
        returnResult(answer, question);
        waitForText(question, "多练直线");
    }

    @Test
    public void aQuestionWithAPictureFromTheGalleryIsPosted() throws Exception {
        logIn("13800000001", "123456");
        // Storage and camera permissions are granted up front so the picture chooser does not stop
        // at a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SendQuestionActivity send = open(new Intent(RuntimeEnvironment.getApplication(), SendQuestionActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1"));
        ((EditText) find(send, R.id.et_ques_desc)).setText("阴影怎么排线？");
        tap(find(send, R.id.iv_ques_img));
        tap(waitForText(send, "从相册选择"));
        // A real small JPEG is written in the send screen's cache folder, so the upload has actual
        // image bytes to send.
        File picked = picture(new File(send.getCacheDir(), "picked.jpg").getPath());
        // The gallery's answer is delivered against the ACTION_PICK request the screen made, with
        // the file's Uri as its data.
        shadowOf(send).receiveResult(startedForResult(send, Intent.ACTION_PICK), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        tap(waitForText(send, "发布"));
        waitUntil("the question sent", send::isFinishing);

        // Reads the lesson's questions straight from the server, and the first one must be the
        // question just posted, with the typed description.
        QuestionInfo question = first(api(ClassService.class).getQuestions("1", "1", 0, null)).get(0);
        assertEquals("阴影怎么排线？", question.getQuesDesc());
        // The image field must be a URL under the local server's upload path ending in .jpg, which
        // shows the picture was uploaded and not kept as a local path. The URL itself is used as
        // the failure message.
        assertTrue(question.getQuesImg(), question.getQuesImg().matches("http://127\\.0\\.0\\.1:\\d+/upload/\\w+/\\w+\\.jpg"));
    }

    @Test
    public void myOwnQuestionWithNoAnswerOffersNoAnswerAndShowsTheEmptyView() throws Exception {
        logIn("13800000003", "111111");
        QuestionActivity questions = open(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "2"));
        // The own-questions tab for lesson 2 has nothing in it, so the empty view must become
        // shown.
        tap(waitForText(questions, "我的提问"));
        View empty = waitFor(questions, R.id.tv_nodata);
        waitUntil("no question of mine on lesson 2", () -> empty.isShown());

        // Opened with isMine set, the detail of question 1 must hide the answer row.
        QuesDetailActivity mine = open(new Intent(RuntimeEnvironment.getApplication(), QuesDetailActivity.class)
                .putExtra("isMine", true).putExtra("quesId", "1"));
        waitForText(mine, "排线总是不均匀怎么办？");
        assertFalse(mine.findViewById(R.id.rl_ques_answer).isShown());
    }

    /** A lesson of class 1 as the class page opens it (CourseAdapter: IntentLauncher.openClassDetail). */
    private ClassDetailActivity openLesson(String lessonId) throws Exception {
        // Only lessonId varies; classId is always 1 in this file.
        return open(new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", lessonId));
    }
}
