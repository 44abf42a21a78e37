/*
 * Walks the exam screens under Robolectric. Each test builds ActivityExam and taps a vehicle, a
 * subject and a mode. It then follows the started intent into ActivityExamDetails and reads the
 * counter (bfb), title, option icons and explanation view. Expected totals come from the COUNTS
 * table of the bundled database. The answer-card test round-trips through ActivityCuoti: it
 * captures the for-result request and delivers the card's result back with receiveResult.
 */
package com.example.traffic.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.exam.ActivityCuoti;
import com.example.traffic.controller.exam.ActivityExam;
import com.example.traffic.controller.exam.ActivityExamDetails;
import com.melnebex.traffic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The driving-test drill: ActivityExam picks vehicle, subject and mode; ActivityExamDetails drills; ActivityCuoti is the card. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	/**
	 * These arrays are indexed in step with COUNTS and FIRST_KEMU1. Index v of VEHICLES selects
	 * row v of COUNTS and entry v of FIRST_KEMU1. Index s of SUBJECTS selects column s of COUNTS.
	 */
	private static final int[] VEHICLES = { R.id.type_1_jkst, R.id.type_2_jkst, R.id.type_3_jkst };
	private static final int[] SUBJECTS = { R.id.km1, R.id.km4 };
	private static final int[] MODES = { R.id.sxlx, R.id.sjlx, R.id.mnks };
	/** rows per vehicle in the bundled database: subject 1, subject 4 */
	private static final int[][] COUNTS = { { 104, 14 }, { 105, 14 }, { 105, 14 } };
	/**
	 * One subject-1 first question per vehicle. FIRST_KEMU4 is a single string that the first-mode
	 * check uses for subject 4 on every vehicle.
	 */
	private static final String[] FIRST_KEMU1 = { "小型汽车驾驶证的准驾车型代号是什么？",
			"大型客车驾驶证的准驾车型代号是什么？", "重型牵引挂车驾驶证的准驾车型代号是什么？" };
	private static final String FIRST_KEMU4 = "如视频所示，驾驶机动车遇到这种情况应当怎样做？";

	/**
	 * Runs before each test, so every open() sees a freshly copied database. When the file is
	 * absent, delete() returns false and the result is ignored.
	 */
	@Before
	public void freshDatabase() {
		// ReadCityFromDb copies the bundled db only when this copy is missing: drop one left by an older build
		new File("/data/data/com.melnebex.traffic/databases/chinatransport.db").delete();
	}

	/** From ActivityExam: taps vehicle, subject and mode, opens the started detail screen and waits for its questions. */
	private ActivityController<ActivityExamDetails> open(int vehicle, int subject, int mode) throws Exception {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the clicks.
		ActivityExam exam = Robolectric.buildActivity(ActivityExam.class).setup().get();
		exam.findViewById(vehicle).performClick();
		exam.findViewById(subject).performClick();
		exam.findViewById(mode).performClick();
		// Only checked after all three taps. getNextStartedActivity pops the intent, so a second
		// call would return the next one or null.
		Intent intent = shadowOf(exam).getNextStartedActivity();
		assertEquals(ActivityExamDetails.class.getName(), intent.getComponent().getClassName());
		// Building from the captured intent hands ActivityExamDetails the extras that ActivityExam
		// put on it.
		final ActivityController<ActivityExamDetails> controller = Robolectric.buildActivity(ActivityExamDetails.class, intent).setup();
		// A non-empty counter text is taken as the sign that the question list has loaded. waitFor
		// polls until then.
		TestSupport.waitFor("questions", () -> text(controller.get(), R.id.bfb).length() > 0);
		return controller;
	}

	private static String text(ActivityExamDetails a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the RadioButton's button drawable was created from, so marks can be
	 * compared with R.drawable.yes, no, a or b.
	 */
	private static int icon(ActivityExamDetails a, int id) {
		return shadowOf(((RadioButton) a.findViewById(id)).getButtonDrawable()).getCreatedFromResId();
	}

	@Test
	public void everyVehicleSubjectAndModeShowsItsFirstQuestion() throws Exception {
		// 3 vehicles × 2 subjects × 3 modes gives 18 combinations, each opened fresh.
		for (int v = 0; v < 3; v++) {
			for (int s = 0; s < 2; s++) {
				for (int m = 0; m < 3; m++) {
					ActivityController<ActivityExamDetails> c = open(VEHICLES[v], SUBJECTS[s], MODES[m]);
					ActivityExamDetails a = c.get();
					// Only MODES[2] caps the total at 100. For example, vehicle 0 subject 0 gives
					// 104, so the counter reads "1/100"; with subject 1 it gives 14, so "1/14".
					// The other modes show the full count.
					int n = m == 2 ? Math.min(100, COUNTS[v][s]) : COUNTS[v][s];
					// Label such as "0/1/2", prefixed to every assertion message, so a failure
					// names its combination.
					String combo = v + "/" + s + "/" + m;
					assertEquals(combo, "1/" + n, text(a, R.id.bfb));
					// The pattern needs "1." followed by at least one character. The other modes
					// get only this check.
					assertTrue(combo, text(a, R.id.tv_title).matches("1\\..+"));
					if (m == 0) {
						assertEquals(combo, "1." + (s == 0 ? FIRST_KEMU1[v] : FIRST_KEMU4), text(a, R.id.tv_title));
						// Subject index 1 expects the video view VISIBLE; subject 0 expects it
						// GONE.
						assertEquals(combo, s == 1 ? View.VISIBLE : View.GONE, a.findViewById(R.id.videoview).getVisibility());
					}
					// Ends this combination's lifecycle before the next open builds another pair
					// of activities.
					c.pause().stop().destroy();
				}
			}
		}
	}

	@Test
	public void answersAreMarkedExplainedAndKept() throws Exception {
		// Vehicle 1, subject 1, first mode: 104 questions, matching COUNTS[0][0].
		ActivityExamDetails a = open(R.id.type_1_jkst, R.id.km1, R.id.sxlx).get();
		// question 1: four choices, the right one is C
		assertEquals("C1", text(a, R.id.rb_option_c));
		// Four choices are shown, and the explanation stays hidden until an answer is picked.
		assertEquals(View.VISIBLE, a.findViewById(R.id.rb_option_d).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.example_tv).getVisibility());
		// Going up from question 1 does not move; it only shows the first-question toast.
		a.findViewById(R.id.up).performClick();
		assertEquals("这是第一题", ShadowToast.getTextOfLatestToast());

		// A is a wrong pick. It gets the "no" mark, the right option C gets "yes", and the
		// explanation becomes visible.
		a.findViewById(R.id.rb_option_a).performClick();
		assertEquals(R.drawable.no, icon(a, R.id.rb_option_a));
		assertEquals(R.drawable.yes, icon(a, R.id.rb_option_c));
		assertEquals(View.VISIBLE, a.findViewById(R.id.example_tv).getVisibility());
		assertEquals("小型汽车的准驾车型代号为C1。", text(a, R.id.example_tv));

		// question 2: true/false, answered right
		a.findViewById(R.id.down).performClick();
		assertEquals("2/104", text(a, R.id.bfb));
		assertEquals("正确", text(a, R.id.rb_option_a));
		assertEquals("错误", text(a, R.id.rb_option_b));
		// For a true/false question option C is INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.rb_option_c).getVisibility());
		// An unanswered option shows its letter drawable.
		assertEquals(R.drawable.a, icon(a, R.id.rb_option_a));
		a.findViewById(R.id.rb_option_a).performClick();
		assertEquals(R.drawable.yes, icon(a, R.id.rb_option_a));

		// back on question 1 the wrong pick is shown again, and a second pick is ignored
		a.findViewById(R.id.up).performClick();
		assertTrue(text(a, R.id.tv_title).startsWith("1.小型汽车"));
		assertEquals(R.drawable.no, icon(a, R.id.rb_option_a));
		assertEquals(R.drawable.yes, icon(a, R.id.rb_option_c));
		assertEquals(View.VISIBLE, a.findViewById(R.id.example_tv).getVisibility());
		a.findViewById(R.id.rb_option_b).performClick();
		// Still the letter drawable b, so the answer already stored for question 1 is not
		// replaced.
		assertEquals(R.drawable.b, icon(a, R.id.rb_option_b));

		// 103 more steps down from question 1 reach question 104.
		for (int i = 1; i < 104; i++) {
			a.findViewById(R.id.down).performClick();
		}
		assertEquals("104/104", text(a, R.id.bfb));
		a.findViewById(R.id.down).performClick();
		assertEquals("这已经是最后一题啦！", ShadowToast.getTextOfLatestToast());
		// Stepping past the last question only toasts; the counter stays at 104/104.
		assertEquals("104/104", text(a, R.id.bfb));
	}

	/** Opens the answer card from the question screen; started[0] is its request. */
	private static ActivityCuoti openCard(ActivityExamDetails a, ShadowActivity.IntentForResult[] started) {
		a.findViewById(R.id.cuoti).performClick();
		// The request is stored in the caller's array, so jump() can deliver the card's result
		// against the same intent.
		started[0] = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ActivityCuoti.class.getName(), started[0].intent.getComponent().getClassName());
		return Robolectric.buildActivity(ActivityCuoti.class, started[0].intent).setup().get();
	}

	/** Taps cell i of the card and hands its answer back to the question screen. */
	private static void jump(ActivityExamDetails a, ActivityCuoti card, ShadowActivity.IntentForResult started, int i) {
		GridView grid = (GridView) card.findViewById(R.id.gridview);
		// Passes the cell view, position i and id i, as a real tap on cell i would.
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
		assertTrue(card.isFinishing());
		// Robolectric does not route results between activities, so the card's result code and
		// intent are handed to the question screen by hand.
		shadowOf(a).receiveResult(started.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
	}

	@Test
	public void answerCardColoursQuestionsAndJumpsAsUpAndDownDo() throws Exception {
		ActivityExamDetails a = open(R.id.type_1_jkst, R.id.km1, R.id.sxlx).get();
		// Question 1's right answer is C, as answersAreMarkedExplainedAndKept shows.
		a.findViewById(R.id.rb_option_c).performClick(); // right
		a.findViewById(R.id.down).performClick();
		a.findViewById(R.id.rb_option_b).performClick(); // wrong
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		ActivityCuoti card = openCard(a, started);
		GridView grid = (GridView) card.findViewById(R.id.gridview);
		// One cell per question, 104 for this vehicle and subject.
		assertEquals(104, grid.getAdapter().getCount());
		// Expected cell colours: question 1 answered right, question 2 answered wrong, question 3
		// unanswered.
		int[] colours = { Color.GREEN, Color.RED, Color.WHITE };
		for (int i = 0; i < 3; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			TextView tv = (TextView) cell.findViewById(R.id.tv_gradview_item);
			// Cells are numbered from 1, so position i shows i + 1.
			assertEquals("" + (i + 1), tv.getText().toString());
			assertEquals(colours[i], ((ColorDrawable) tv.getBackground()).getColor());
		}

		// the open question 3 is the one with a picture; question 2's pick and explanation are gone
		jump(a, card, started[0], 2);
		assertEquals("3/104", text(a, R.id.bfb));
		assertEquals("3.这个标志是何含义？", text(a, R.id.tv_title));
		ImageView picture = (ImageView) a.findViewById(R.id.imageView);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(R.drawable.apicture_1, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// The check on B from question 2 is not carried over to question 3.
		assertFalse(((RadioButton) a.findViewById(R.id.rb_option_b)).isChecked());
		assertEquals(View.GONE, a.findViewById(R.id.example_tv).getVisibility());

		// back on the answered question 1, its marks and explanation are drawn again
		card = openCard(a, started);
		jump(a, card, started[0], 0);
		assertEquals(R.drawable.yes, icon(a, R.id.rb_option_c));
		assertEquals(View.VISIBLE, a.findViewById(R.id.example_tv).getVisibility());
	}
}
