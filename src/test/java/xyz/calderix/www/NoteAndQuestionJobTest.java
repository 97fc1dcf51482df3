package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.calderix.www.activity.AnswerActivity;
import xyz.calderix.www.activity.ClassDetailActivity;
import xyz.calderix.www.activity.FilterCourseActivity;
import xyz.calderix.www.activity.NoteActivity;
import xyz.calderix.www.activity.OtherNoteDetailActivity;
import xyz.calderix.www.activity.QuesDetailActivity;
import xyz.calderix.www.activity.QuestionActivity;
import xyz.calderix.www.activity.SendNoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A lesson's notes and questions: reading others' notes and adding one to one's own, writing a
 * note on a chosen lesson, reading a question and answering it; the refusals on the way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteAndQuestionJobTest {

    private CourseScreens app;

    @Before
    public void setUp() throws Exception {
        app = new CourseScreens();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void anotherUsersNoteIsAddedToMineOnlyOnce() throws Exception {
        app.signIn("3");
        ClassDetailActivity lesson = openLesson("1");
        app.waitForText(lesson, "线条要轻，先定位再加重");
        app.tap(CourseScreens.find(lesson, R.id.iv_note_more));

        NoteActivity notes = app.openNext(NoteActivity.class);
        app.tap(app.waitForText(notes, "线条要轻，先定位再加重"));
        OtherNoteDetailActivity note = app.openNext(OtherNoteDetailActivity.class);
        app.waitForText(note, "第一课 线条");
        app.tap(CourseScreens.find(note, R.id.ll_note_add));
        app.waitForToast("添加成功");
        app.tap(CourseScreens.find(note, R.id.ll_note_add));
        app.waitForToast("已添加过该笔记");

        app.back(note, notes);
        app.tap(app.waitForText(notes, "我的笔记"));
        app.waitForText(notes, "线条要轻，先定位再加重");
    }

    @Test
    public void aNoteIsWrittenOnTheLessonTappedOrChosenForIt() throws Exception {
        app.signIn("1");
        ClassDetailActivity lesson = openLesson("1");
        app.waitForText(lesson, "线条要轻，先定位再加重");
        ((android.support.v7.widget.RecyclerView) lesson.findViewById(R.id.rv_detail_course)).scrollToPosition(1);
        app.tap(app.waitForText(lesson, "第二课 透视"));
        app.tap(app.waitFor(lesson, R.id.iv_note_plus));
        SendNoteActivity send = app.openNext(SendNoteActivity.class);
        app.waitForText(send, "第二课 透视");
        assertEquals("2", send.getIntent().getStringExtra("lessonId"));
        app.tap(CourseScreens.find(send, R.id.rl_choose_course));

        FilterCourseActivity chooser = app.openNext(FilterCourseActivity.class);
        app.tap(app.waitForText(chooser, "第一课 线条"));
        app.waitUntil("the lesson chosen", chooser::isFinishing);
        app.returnResult(chooser, send);
        app.waitForText(send, "第一课 线条");
        ((EditText) CourseScreens.find(send, R.id.et_note_desc)).setText("先画大形");
        app.tap(app.waitForText(send, "发布"));
        app.waitUntil("the note sent", send::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(send).getResultCode());

        NoteActivity notes = app.open(new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1").putExtra("name", "第一课 线条"));
        app.waitForText(notes, "先画大形");
    }

    @Test
    public void othersNotesAreShownForTheLessonChosen() throws Exception {
        app.signIn("3");
        NoteActivity notes = app.open(new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1").putExtra("name", "第一课 线条"));
        app.waitForText(notes, "线条要轻，先定位再加重");
        app.tap(CourseScreens.find(notes, R.id.rl_note_course));

        FilterCourseActivity chooser = app.openNext(FilterCourseActivity.class);
        app.waitForText(chooser, "共2节课");
        app.tap(app.waitForText(chooser, "第二课 透视"));
        app.waitUntil("the lesson chosen", chooser::isFinishing);
        app.returnResult(chooser, notes);
        app.waitForText(notes, "暂无笔记");
        app.waitForText(notes, "第二课 透视");
    }

    @Test
    public void anEmptyNoteIsRefusedAndTheScreenStaysUsable() throws Exception {
        app.signIn("1");
        SendNoteActivity send = app.open(new Intent(RuntimeEnvironment.getApplication(), SendNoteActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "1").putExtra("name", "第一课 线条"));
        app.tap(app.waitForText(send, "发布"));
        app.waitForToast("请输入内容或添加图片");
        assertEquals(1, CourseScreens.windows(send).size());
        assertFalse(send.isFinishing());
    }

    @Test
    public void aQuestionOfTheLessonIsAnswered() throws Exception {
        app.signIn("1");
        ClassDetailActivity lesson = openLesson("1");
        app.waitForText(lesson, "排线总是不均匀怎么办？");
        app.tap(CourseScreens.find(lesson, R.id.iv_question_more));

        QuestionActivity questions = app.openNext(QuestionActivity.class);
        app.tap(app.waitForText(questions, "排线总是不均匀怎么办？"));
        QuesDetailActivity question = app.openNext(QuesDetailActivity.class);
        app.waitForText(question, "放慢速度，手腕不动，用手臂带动。");
        app.tap(CourseScreens.find(question, R.id.rl_ques_answer));

        AnswerActivity answer = app.openNext(AnswerActivity.class);
        app.tap(app.waitForText(answer, "发布"));
        app.waitForToast("请输入内容");
        ((EditText) CourseScreens.find(answer, R.id.et_answer_desc)).setText("多练直线");
        app.tap(CourseScreens.find(answer, R.id.tv_right_txt));
        app.waitForToast("发布成功,请等待审核");
        app.waitUntil("the answer sent", answer::isFinishing);
        app.returnResult(answer, question);
        app.waitForText(question, "多练直线");
    }

    @Test
    public void myOwnQuestionWithNoAnswerOffersNoAnswerAndShowsTheEmptyView() throws Exception {
        app.signIn("3");
        QuestionActivity questions = app.open(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", "2"));
        app.tap(app.waitForText(questions, "我的提问"));
        View empty = app.waitFor(questions, R.id.tv_nodata);
        app.waitUntil("no question of mine on lesson 2", () -> empty.isShown());

        QuesDetailActivity mine = app.open(new Intent(RuntimeEnvironment.getApplication(), QuesDetailActivity.class)
                .putExtra("isMine", true).putExtra("quesId", "1"));
        app.waitForText(mine, "排线总是不均匀怎么办？");
        assertFalse(mine.findViewById(R.id.rl_ques_answer).isShown());
    }

    /** A lesson of class 1 as the class page opens it (CourseAdapter: IntentLauncher.openClassDetail). */
    private ClassDetailActivity openLesson(String lessonId) throws Exception {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("classId", "1").putExtra("lessonId", lessonId));
    }
}
