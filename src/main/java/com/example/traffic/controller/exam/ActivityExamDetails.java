/*
 * Shows a list of exam questions one at a time and grades each answer as soon as it is picked.
 * onCreate reads three integer extras (type, type_kemu and type_exam) and starts ExamThread. That
 * thread opens the question database, copying it from assets first if it is absent, fills the
 * static resultList through getResultList, and posts message 0 so that setData and getData draw
 * the first question on the UI thread. The up and down buttons and the answer card from
 * ActivityCuoti change currentQuestionIndex and go through showQuestion, which draws the question
 * again and redraws any stored choice with setSelected. The first tap in rg_base is graded in
 * onCheckedChanged, stored in the question's answerChoose and copied into SharedPreferences.
 */
package com.example.traffic.controller.exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.TrafficApplication;
import com.example.traffic.controller.wz.ReadCityFromDb;
import com.example.traffic.model.bean.JKVo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * Each question in resultList holds its correct option as answerTrue and the user's pick as
 * answerChoose. Both use 1 to 4 for buttons a to d, and an answerChoose of 0 means not yet
 * answered; grading and redrawing both depend on that numbering.
 */
@SuppressLint("NewApi")
public class ActivityExamDetails extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	FinalDb db;
	/**
	 * Static, so every instance of this activity shares one list; ExamThread assigns it off the UI
	 * thread and the handler reads it afterwards.
	 */
	static List<JKVo> resultList = new ArrayList<JKVo>();
	private TextView exampleTextView, bfb_text, example_tv, tv_title;
	private RadioButton rb_option_a, rb_option_b, rb_option_c, rb_option_d;
	/**
	 * Zero-based position in resultList of the question on screen; the title and the progress text
	 * add 1 to it.
	 */
	private int currentQuestionIndex;
	/**
	 * resultCode (1) is both the request code used to open ActivityCuoti and the only result value
	 * onActivityResult accepts.
	 */
	private int sizeOfList, resultCode = 1;
	private int option = 0;
	/**
	 * Index chosen on the answer card; setData copies it into currentQuestionIndex when flag is
	 * "yes", and handler message 1 copies it too.
	 */
	private int cardQuestionIndex;
	private RadioGroup rg_base;
	private ImageButton backButton;
	private ImageView imageView;
	String imgName;
	Resources resources;
	int imgId;
	String videoName;
	/**
	 * Maps a video name such as "a_40001" to its raw resource id. getData fills it each time a
	 * question with a video is shown, and the repeated puts only overwrite the same keys.
	 */
	Map<String, Integer> videoResIds = new HashMap<String, Integer>();
	private ImageView examImageView;
	private LinearLayout up, cuoti, example, down;
	private VideoView videoview;
	private ScrollView scrollview;
	private List<AntModel> answers;
	private int lastAnswerIndex;
	private int type, type_kemu, type_exam;
	/**
	 * Becomes "yes" only when onActivityResult receives it; setData sets it to "no" after one
	 * jump.
	 */
	private String flag = "";
	/**
	 * getData points this at the same object that resultList holds at currentQuestionIndex, so an
	 * answerChoose written through either reference is seen through both.
	 */
	private JKVo jkvo = new JKVo();
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;// 存入

	private File root;
	private String name = "";

	/**
	 * Runs on the UI thread. Message 0 follows a fresh database load, and message 1 reuses the
	 * list kept in TrafficApplication.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sizeOfList = resultList.size();
				// An empty result, from no matching rows or a failed copy, draws nothing, because
				// getData reads index currentQuestionIndex, which starts at 0.
				if (sizeOfList > 0) {
					setData();
				}
				break;
			case 1:
				// This local variable, not the static field, supplies sizeOfList here; getData
				// still reads the static resultList.
				List<JKVo> resultList = (List<JKVo>) TrafficApplication
						.getInstance().getMap("resultList");
				currentQuestionIndex = cardQuestionIndex;
				sizeOfList = resultList.size();
				setData();
				break;

			default:
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_details_exam);
		initView();
		// The thread starts before sp and editor are assigned. editor is only used in
		// onCheckedChanged, whose listener is attached by getData from a handler message, and that
		// message can only run after onCreate returns.
		new ExamThread().start();
		sp = getSharedPreferences("jiakao", Activity.MODE_PRIVATE);
		editor = sp.edit();
		root = Environment.getExternalStorageDirectory();
		// For example, type 1, type_exam 2 and type_kemu 1 give "/filename121aa.txt", which the
		// next line prefixes with the external storage root.
		name = "/filename" + type + type_exam + type_kemu + "aa.txt";
		name = root.getAbsolutePath() + name;

		Ant.logi("type=" + type + "type_examle=" + type_exam + "type_kemu"
				+ type_kemu);
	}

	private void initView() {
		Intent intent = getIntent();
		// getExtras() must be non-null, so the caller has to supply these extras; a missing key
		// reads as 0, which matches no branch in getResultList.
		type = intent.getExtras().getInt("type");
		type_kemu = intent.getExtras().getInt("type_kemu");
		type_exam = intent.getExtras().getInt("type_exam");

		backButton = (ImageButton) findViewById(R.id.imageButton1);
		backButton.setOnClickListener(this);
		examImageView = (ImageView) findViewById(R.id.example_image);
		bfb_text = (TextView) findViewById(R.id.bfb);
		exampleTextView = (TextView) findViewById(R.id.example_zjjs_text);
		imageView = (ImageView) findViewById(R.id.imageView);
		videoview = (VideoView) findViewById(R.id.videoview);
		example_tv = (TextView) findViewById(R.id.example_tv);
		tv_title = (TextView) findViewById(R.id.tv_title);
		up = (LinearLayout) findViewById(R.id.up);
		cuoti = (LinearLayout) findViewById(R.id.cuoti);
		example = (LinearLayout) findViewById(R.id.example);
		down = (LinearLayout) findViewById(R.id.down);
		rg_base = (RadioGroup) findViewById(R.id.rg_base);
		scrollview = (ScrollView) findViewById(R.id.scrollview);

		rb_option_a = (RadioButton) findViewById(R.id.rb_option_a);
		rb_option_b = (RadioButton) findViewById(R.id.rb_option_b);
		rb_option_c = (RadioButton) findViewById(R.id.rb_option_c);
		rb_option_d = (RadioButton) findViewById(R.id.rb_option_d);

		up.setOnClickListener(this);
		cuoti.setOnClickListener(this);
		example.setOnClickListener(this);
		down.setOnClickListener(this);
	}

	private void setData() {
		Ant.logi(flag + " this is flage");
		/*
		 * 当Flag=yes的时候，便是从错题页面返回过来的
		 */
		if (flag.equals("yes")) {
			currentQuestionIndex = cardQuestionIndex;
			getData();
			// Setting flag to "no" after the jump keeps later up and down taps from snapping back
			// to the card index.
			flag = "no";
		} else {
			getData();
		}
	}

	private void getData() {
		// currentQuestionIndex must lie within 0 to size − 1 of resultList, or this get throws.
		jkvo = resultList.get(currentQuestionIndex);
		Ant.logi(jkvo.toString());
		example_tv.setText(jkvo.getExplains());
		tv_title.setText((currentQuestionIndex + 1) + "." + jkvo.getQuestion());
		// For example, the fifth of 100 questions shows "5/100".
		bfb_text.setText((currentQuestionIndex + 1) + "/" + sizeOfList);
		// Type "2" fills all four options. Type "1" uses only a and b as a true/false pair. Any
		// other type leaves the options as the previous question left them.
		if (jkvo.getType().equals("2")) {
			rb_option_a.setVisibility(View.VISIBLE);
			rb_option_b.setVisibility(View.VISIBLE);
			rb_option_a.setText(jkvo.getAn1());
			rb_option_b.setText(jkvo.getAn2());
			rb_option_a.setButtonDrawable(R.drawable.a);
			rb_option_b.setButtonDrawable(R.drawable.b);
			rb_option_c.setVisibility(View.VISIBLE);
			rb_option_d.setVisibility(View.VISIBLE);
			rb_option_c.setText(jkvo.getAn3());
			rb_option_d.setText(jkvo.getAn4());
			rb_option_c.setButtonDrawable(R.drawable.c);
			rb_option_d.setButtonDrawable(R.drawable.d);

		} else if (jkvo.getType().equals("1")) {
			rb_option_a.setVisibility(View.VISIBLE);
			rb_option_b.setVisibility(View.VISIBLE);
			rb_option_a.setText("正确");
			rb_option_b.setText("错误");
			rb_option_a.setButtonDrawable(R.drawable.a);
			rb_option_b.setButtonDrawable(R.drawable.b);
			// INVISIBLE rather than GONE keeps the space of options c and d in the layout.
			rb_option_c.setVisibility(View.INVISIBLE);
			rb_option_d.setVisibility(View.INVISIBLE);
		} else if (jkvo.getType().length() > 2) {

		}
		if (jkvo.getImgPath() != null) {
			imageView.setVisibility(View.VISIBLE);
			resources = this.getResources();
			// An image path such as "123.jpg" becomes the drawable name "a123"; getIdentifier
			// returns 0 when no drawable of that name exists.
			imgName = "a" + jkvo.getImgPath().replace(".jpg", "");

			imgId = resources.getIdentifier(imgName, "drawable",
					"com.melnebex.traffic");
			imageView.setImageResource(imgId);
		} else {
			imageView.setVisibility(View.GONE);
		}

		if (jkvo.getVideoPath() != null) {
			videoview.setVisibility(View.VISIBLE);
			/**
			 * url 网络链接视频播放 uri 本地视频播放
			 */

			videoResIds.put("a_40001", R.raw.a_40001);
			videoResIds.put("a_40002", R.raw.a_40002);
			videoResIds.put("a_40003", R.raw.a_40003);
			videoResIds.put("a_40004", R.raw.a_40004);
			videoResIds.put("a_40005", R.raw.a_40005);
			videoResIds.put("a_40006", R.raw.a_40006);
			videoResIds.put("a_40007", R.raw.a_40007);
			videoResIds.put("a_40008", R.raw.a_40008);
			videoResIds.put("a_40067", R.raw.a_40067);
			videoResIds.put("a_40068", R.raw.a_40068);
			videoResIds.put("a_40077", R.raw.a_40077);
			videoResIds.put("a_40091", R.raw.a_40091);
			videoResIds.put("a_40125", R.raw.a_40125);
			videoResIds.put("a_40132", R.raw.a_40132);
			videoResIds.put("a_40141", R.raw.a_40141);
			videoResIds.put("a_40152", R.raw.a_40152);
			videoResIds.put("a_40155", R.raw.a_40155);
			videoResIds.put("a_40393", R.raw.a_40393);
			videoResIds.put("a_40401", R.raw.a_40401);
			videoResIds.put("a_40463", R.raw.a_40463);
			videoResIds.put("a_40527", R.raw.a_40527);
			videoResIds.put("a_40556", R.raw.a_40556);
			videoResIds.put("a_40557", R.raw.a_40557);

			// The map key is "a" plus the video path without ".mp4", so "_40001.mp4" gives
			// "a_40001". Its resource id is appended to an android.resource URI.
			Uri uri = Uri.parse("android.resource://com.melnebex.traffic/"
					+ videoResIds.get("a"
							+ resultList.get(currentQuestionIndex)
									.getVideoPath().replace(".mp4", "")));
			videoview.setVideoURI(uri);
			// Playback starts once the video is prepared and loops until another URI replaces it.
			videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					mp.setLooping(true);
				}
			});

		} else {
			videoview.setVisibility(View.GONE);
		}
		// Attached again on every draw, after the options for the new question are set.
		rg_base.setOnCheckedChangeListener(this);
		Ant.logi("this is slected antant");

	}

	/**
	 * Reads a stored choice from answers as a string, so "3" becomes index 3 and marks option c. A
	 * null entry or null string changes nothing, and any exception, such as a bad number or an
	 * index out of range, is only logged.
	 */
	private void antsetSeclectedaaa() {
		Ant.logi("this setSelected method ant");
		try {
			AntModel answer = answers.get(currentQuestionIndex);
			if (answer != null) {

				String var = answer.getAnswer();
				if (var != null) {
					int index = Integer.parseInt(var);
					Ant.logi("this is get index =" + index);
					setSelected(index);
				}

			}
		} catch (Exception e) {
			Ant.logi(currentQuestionIndex + "  is null");
		}

	}

	/*
	 * 接受由ActivityCuoti传过来的currentQuestionIndex值，将地一个值接受
	 */

	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
		// Only result value 1 is handled, and data must be non-null when it matches.
		if ((result == resultCode)) {
			cardQuestionIndex = data.getExtras().getInt(
					"currentQuestionIndex");
			// This flag is what makes setData jump to cardQuestionIndex.
			flag = data.getStringExtra("flag");
			showQuestion();
		}
		super.onActivityResult(requestCode, result, data);
	}

	/**
	 * Shows another question, as 上一题, 下一题 and the answer card do: the old question's choice and
	 * explanation are cleared first, and an answered question's marks are redrawn.
	 */
	private void showQuestion() {
		// Hides the explanation left open from the previous question.
		if (examImageView.getVisibility() == View.VISIBLE) {
			examImageView.setVisibility(View.GONE);
			example_tv.setVisibility(View.GONE);
			exampleTextView.setVisibility(View.GONE);
		}
		// The checks are cleared before setData so the new question does not appear already
		// answered.
		rb_option_a.setChecked(false);
		rb_option_b.setChecked(false);
		rb_option_c.setChecked(false);
		rb_option_d.setChecked(false);

		setData();
		// Read after setData, because getData has just pointed jkvo at the new question.
		int answerChoose = jkvo.getAnswerChoose();
		if (answerChoose >0) {
			setSelected(answerChoose);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			finish();
			break;
		case R.id.cuoti:
			Intent intent = new Intent();
			intent.setClass(this, ActivityCuoti.class);
			// ActivityCuoti's result comes back through onActivityResult.
			startActivityForResult(intent, resultCode);
			break;
		case R.id.example:
			// Toggles the three explanation views together, keyed on examImageView's visibility
			// alone.
			if (examImageView.getVisibility() == View.GONE) {
				examImageView.setVisibility(View.VISIBLE);
				example_tv.setVisibility(View.VISIBLE);
				exampleTextView.setVisibility(View.VISIBLE);
			} else {
				examImageView.setVisibility(View.GONE);
				example_tv.setVisibility(View.GONE);
				exampleTextView.setVisibility(View.GONE);
			}
			break;
		case R.id.up:
			// 为了解除之前的状态，将原来的状态回复至正常状态问了选择下一题不出现原来的状态

			rb_option_a.setButtonDrawable(getResources().getDrawable(
					R.drawable.a));
			rb_option_b.setButtonDrawable(getResources().getDrawable(
					R.drawable.b));
			rb_option_c.setButtonDrawable(getResources().getDrawable(
					R.drawable.c));
			rb_option_d.setButtonDrawable(getResources().getDrawable(
					R.drawable.d));

			// At index 0 the index does not move, and a toast is shown instead.
			if (currentQuestionIndex > 0) {
				currentQuestionIndex--;
				showQuestion();
			} else {
				Toast.makeText(this, "这是第一题", Toast.LENGTH_SHORT).show();
			}
			Ant.logi(currentQuestionIndex + " this is index ant   up");
			break;
		case R.id.down:
			// 为了解除之前的状态，将原来的状态回复至正常状态问了选择下一题不出现原来的状态
			rb_option_a.setButtonDrawable(getResources().getDrawable(
					R.drawable.a));
			rb_option_b.setButtonDrawable(getResources().getDrawable(
					R.drawable.b));
			rb_option_c.setButtonDrawable(getResources().getDrawable(
					R.drawable.c));
			rb_option_d.setButtonDrawable(getResources().getDrawable(
					R.drawable.d));

			// Stops at sizeOfList − 1, the last valid index.
			if (currentQuestionIndex < sizeOfList - 1) {
				currentQuestionIndex++;
				showQuestion();
			} else {
				Toast.makeText(this, "这已经是最后一题啦！", Toast.LENGTH_SHORT).show();
			}
			Ant.logi(currentQuestionIndex + " this is index ant   down");
			break;

		default:
			break;
		}

	}

	public void setSelected(int index) {
		Ant.logi("设置的选择过的答案的下表为=" + index);
		// The array is indexed 0 to 3, so answerTrue n maps to radioButton[n − 1]; a positive
		// answerTrue must stay within 1 to 4.
		RadioButton[] radioButton = { rb_option_a, rb_option_b, rb_option_c,
				rb_option_d };

		// 恢复初貌
		rb_option_a.setButtonDrawable(getResources().getDrawable(R.drawable.a));
		rb_option_b.setButtonDrawable(getResources().getDrawable(R.drawable.b));
		rb_option_c.setButtonDrawable(getResources().getDrawable(R.drawable.c));
		rb_option_d.setButtonDrawable(getResources().getDrawable(R.drawable.d));
		int answerTrue = resultList.get(currentQuestionIndex).getAnswerTrue();
		examImageView.setVisibility(View.VISIBLE);
		example_tv.setVisibility(View.VISIBLE);
		exampleTextView.setVisibility(View.VISIBLE);
		if (answerTrue > 0) {
			// The correct option is marked first and the chosen one after it. A right choice
			// therefore shows yes, and a wrong one shows no beside the correct yes: with
			// answerTrue 3 and index 2, c gets yes and b gets no.
			radioButton[answerTrue - 1].setButtonDrawable(getResources()
					.getDrawable(R.drawable.yes));
		}

		// An index outside 1 to 4 marks only the correct option.
		switch (index) {
		case 1:
			setantant(rb_option_a, index, answerTrue);
			break;
		case 2:
			setantant(rb_option_b, index, answerTrue);
			break;
		case 3:
			setantant(rb_option_c, index, answerTrue);
			break;
		case 4:
			setantant(rb_option_d, index, answerTrue);
			break;

		default:
			break;
		}

	}

	/**
	 * For example, index 2 with answerTrue 2 gives the yes mark, and index 1 with answerTrue 2
	 * gives no.
	 */
	public void setantant(RadioButton radioButton, int index, int answerTrue) {
		if (index == answerTrue) {
			setImage(radioButton, "yes");
		} else {
			setImage(radioButton, "no");
		}

	}

	/**
	 * Any tag other than "yes" or "no" leaves the button as it is.
	 */
	public void setImage(RadioButton radioButton, String tag) {

		if ("yes".equals(tag)) {
			Drawable drawable = getResources().getDrawable(R.drawable.yes);
			radioButton.setButtonDrawable(drawable);
		}
		if ("no".equals(tag)) {
			Drawable drawable = getResources().getDrawable(R.drawable.no);
			radioButton.setButtonDrawable(drawable);

		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the first pick counts. setAnswerChoose below makes answerChoose nonzero on the
		// object jkvo refers to, so later taps on this question are ignored.
		if (jkvo.getAnswerChoose() == 0) {
			switch (checkedId) {
			case R.id.rb_option_a:
				option = 1;
				// Each case marks the picked button yes or no and shows the explanation; on a
				// wrong pick it also marks the correct button yes. For example, answerTrue 3 and a
				// tap on b leave b with no and c with yes.
				if (option == jkvo.getAnswerTrue()) {
					rb_option_a.setButtonDrawable(R.drawable.yes);
					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);

				} else {
					rb_option_a.setButtonDrawable(R.drawable.no);

					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);
					if (jkvo.getAnswerTrue() == 2) {
						rb_option_b.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 3) {
						rb_option_c.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 4) {
						rb_option_d.setButtonDrawable(R.drawable.yes);
					}
				}
				// Stored on the list entry so that showQuestion can redraw the marks after
				// navigation.
				resultList.get(currentQuestionIndex).setAnswerChoose(1);
				break;
			case R.id.rb_option_b:
				option = 2;
				if (option == resultList.get(currentQuestionIndex)
						.getAnswerTrue()) {
					rb_option_b.setButtonDrawable(R.drawable.yes);
					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);
				} else {
					rb_option_b.setButtonDrawable(R.drawable.no);
					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);
					if (jkvo.getAnswerTrue() == 1) {
						rb_option_a.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 3) {
						rb_option_c.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 4) {
						rb_option_d.setButtonDrawable(R.drawable.yes);
					}
				}
				resultList.get(currentQuestionIndex).setAnswerChoose(2);
				break;
			case R.id.rb_option_c:
				option = 3;
				if (option == resultList.get(currentQuestionIndex)
						.getAnswerTrue()) {
					rb_option_c.setButtonDrawable(R.drawable.yes);
					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);
				} else {
					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);
					if (jkvo.getAnswerTrue() == 1) {
						rb_option_a.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 2) {
						rb_option_b.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 4) {
						rb_option_d.setButtonDrawable(R.drawable.yes);
					}
					rb_option_c.setButtonDrawable(R.drawable.no);
				}
				resultList.get(currentQuestionIndex).setAnswerChoose(3);
				break;
			case R.id.rb_option_d:
				option = 4;
				if (option == resultList.get(currentQuestionIndex)
						.getAnswerTrue()) {
					rb_option_d.setButtonDrawable(R.drawable.yes);
					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);
				} else {
					rb_option_d.setButtonDrawable(R.drawable.no);
					examImageView.setVisibility(View.VISIBLE);
					example_tv.setVisibility(View.VISIBLE);
					exampleTextView.setVisibility(View.VISIBLE);
					if (jkvo.getAnswerTrue() == 1) {
						rb_option_a.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 2) {
						rb_option_b.setButtonDrawable(R.drawable.yes);
					} else if (jkvo.getAnswerTrue() == 3) {
						rb_option_c.setButtonDrawable(R.drawable.yes);
					}

				}
				resultList.get(currentQuestionIndex).setAnswerChoose(4);
				break;
			}
			// commit writes at once on the UI thread. Every graded answer overwrites the same
			// three keys, so only the latest answered question is kept. A checkedId that matches
			// no case leaves answerChoose at 0, and 0 is stored.
			editor.putInt("currentQuestionIndex", currentQuestionIndex);
			int answerChoose = resultList.get(currentQuestionIndex)
					.getAnswerChoose();
			int answerTrue = resultList.get(currentQuestionIndex)
					.getAnswerTrue();
			editor.putInt("answerChoose", answerChoose);
			editor.putInt("answerTrue", answerTrue);
			editor.commit();

		}

	}

	@Override
	protected void onDestroy() {
		// Drops the list kept in TrafficApplication for the answer card round trip once this
		// activity is destroyed.
		TrafficApplication.getInstance().clearMap("resultList");
		super.onDestroy();
	}

	/**
	 * Picks rows with a licenseType LIKE pattern chosen by type (1, 2 or 3) and a kemu value
	 * chosen by type_kemu (1 selects kemu=1, 2 selects kemu=4). type_exam sets the order: 1 passes
	 * no ordering, 2 orders by Random(), and 3 appends limit 100 to that order clause, giving at
	 * most 100 random rows. Any other combination leaves resultList as it was.
	 */
	public List<JKVo> getResultList(int type, int type_kemu, int type_exam) {
		/**
		 * 如果是顺序考试
		 * */
		if (type_exam == 1) {
			if (type == 1 && type_kemu == 1) {
				resultList = db
						.findAllByWhere(JKVo.class,
								"licenseType like '%C1C2%' and kemu=1");
			} else if (type == 2 && type_kemu == 1) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A1%B1%' and kemu=1");
			} else if (type == 3 && type_kemu == 1) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A2%B2%' and kemu=1");
			} else if (type == 1 && type_kemu == 2) {
				resultList = db
						.findAllByWhere(JKVo.class,
								"licenseType like '%C1C2%' and kemu=4");
			} else if (type == 2 && type_kemu == 2) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A1%B1%' and kemu=4");
			} else if (type == 3 && type_kemu == 2) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A2%B2%' and kemu=4");

			}

		}
		if (type_exam == 2) {
			if (type == 1 && type_kemu == 1) {
				resultList = db
						.findAllByWhere(JKVo.class,
								"licenseType like '%C1C2%' and kemu=1",
								"Random()");
			} else if (type == 2 && type_kemu == 1) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A1%B1%' and kemu=1", "Random()");
			} else if (type == 3 && type_kemu == 1) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A2%B2%' and kemu=1", "Random()");
			} else if (type == 1 && type_kemu == 2) {
				resultList = db
						.findAllByWhere(JKVo.class,
								"licenseType like '%C1C2%' and kemu=4",
								"Random()");
			} else if (type == 2 && type_kemu == 2) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A1%B1%' and kemu=4", "Random()");
			} else if (type == 3 && type_kemu == 2) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A2%B2%' and kemu=4", "Random()");

			}

		}
		/**
		 * 如果是随机考试 只考随机100道题 limit 100
		 * */
		if (type_exam == 3) {
			if (type == 1 && type_kemu == 1) {
				resultList = db
						.findAllByWhere(JKVo.class,
								"licenseType like '%C1C2%' and kemu=1",
								"Random() limit 100");
			} else if (type == 2 && type_kemu == 1) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A1%B1%' and kemu=1",
						"Random() limit 100");
			} else if (type == 3 && type_kemu == 1) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A2%B2%' and kemu=1",
						"Random() limit 100");
			} else if (type == 1 && type_kemu == 2) {
				resultList = db
						.findAllByWhere(JKVo.class,
								"licenseType like '%C1C2%' and kemu=4",
								"Random() limit 100");
			} else if (type == 2 && type_kemu == 2) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A1%B1%' and kemu=4",
						"Random() limit 100");
			} else if (type == 3 && type_kemu == 2) {
				resultList = db.findAllByWhere(JKVo.class,
						"licenseType like '%A2%B2%' and kemu=4",
						"Random() limit 100");

			}

		}
		// Runs for every input, even when no branch matched, so the application map holds whatever
		// resultList now is.
		TrafficApplication.getInstance().saveMap("resultList", resultList);
		return resultList;

	}

	/**
	 * Reads the database off the UI thread and reports back only through handler messages.
	 */
	class ExamThread extends Thread {

		@Override
		public void run() {
			/**
			 * 判断Flag是什么情况，当为yes的时候，便不在往下读数据了，直接从TrafficApplication
			 * 保存的resultList中拿数据，所以在返回过来的时候一定要将数据保存下来
			 * */
			if (flag.equals("yes")) {
				// When the thread is started from onCreate, flag still holds its initial empty
				// string, so this branch is skipped there.
				handler.sendEmptyMessage(1);
			} else {
				/**
				 * 如果存在数据库便不在copy数据库
				 * */
				if (ReadCityFromDb.isExist()) {
					db = FinalDb
							.create(ActivityExamDetails.this,
									"/data/data/com.melnebex.traffic/databases/",
									"chinatransport.db");
					getResultList(type, type_kemu, type_exam);
				} else {
					boolean ret = ReadCityFromDb.copyFileFromAssetsToFile(
							ActivityExamDetails.this, "chinatransport.db",
							"/data/data/com.melnebex.traffic/databases");
					if (ret) {

						db = FinalDb
								.create(ActivityExamDetails.this,
										"/data/data/com.melnebex.traffic/databases/",
										"chinatransport.db");
						getResultList(type, type_kemu, type_exam);
					} else {
						// This branch runs on the worker thread, so the toast is shown on the UI
						// thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ActivityExamDetails.this, "未查询到数据",
										Toast.LENGTH_SHORT).show();
							}
						});
					}

				}
				// Message 0 is sent even when the copy failed, in which case resultList keeps
				// whatever it held before, which may be nothing.
				handler.sendEmptyMessage(0);

			}

		}

	}

	private void getCode() {

	}

	private void setCode() {

	}

}
