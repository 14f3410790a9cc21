/*
 * Shows a questionnaire in a ListView and keeps the chosen answers in an OKDetailBean. initViews
 * parses the questions from QuestionBean.getQuestionString and hands them to a QuestAdapter along
 * with a change listener. Each change calls InputValidators.postEvent and then setAnswer, which
 * stores the selection in the matching question field. setData swaps in a bean and rebuilds the
 * adapter, and fillData copies the sixteen answers out; answers is the state shared by these paths
 * and the adapter.
 */
package com.telrovik.tabPage.sysfirst;

import com.telrovik.history.R;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListView;

import app.common.util.ToastUtils;

import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.adapter.QuestAdapter;
import com.telrovik.fragment.RGPDetailFragment;
import com.cyrevio.app.CommonHelper;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.amb.QuestionBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;

public class SysTwoFragment extends BaseFragment {


	private ListView questList;
	private QuestAdapter questAdapter;

	/**
	 * Bean that holds the answers; after setData it is the caller's own bean, and otherwise it is
	 * one created on the first answer.
	 */
	private OKDetailBean answers;

	/**
	 * Parsed in initViews and passed both to the adapter constructor and to every buildData call.
	 */
	private ArrayList<QuestionBean.QuestionData> questions;
	private HospitalquestionnaireBean.HospitalquestionnaireList questionnaire;

	LayoutInflater inflater;

	private QuestAdapter.QuestionChangeListener questionChangeListener = new QuestAdapter.QuestionChangeListener() {
		@Override
		public void onQuestionChanged(int postion, int selection) {
			InputValidators.postEvent();


			setAnswer(postion, selection);
		}
	};


	private void setAnswer(int position, int selection) {
		// Created lazily so that answers can be recorded before setData supplies a bean. The
		// adapter restores reused rows from it.
		if(answers == null){
			answers = new OKDetailBean();
			questAdapter.buildData(questions, answers);
		}
		// Positions 0 to 15 map to question_01 to question_16, and any other position is ignored.
		// The selection is stored as its decimal string, for example position 2 with selection 1
		// sets question_03 to "1".
		switch (position) {
			case 0:
				answers.setQuestion_01(selection + "");
				break;
			case 1:
				answers.setQuestion_02(selection + "");
				break;
			case 2:
				answers.setQuestion_03(selection + "");
				break;
			case 3:
				answers.setQuestion_04(selection + "");
				break;
			case 4:
				answers.setQuestion_05(selection + "");
				break;
			case 5:
				answers.setQuestion_06(selection + "");
				break;
			case 6:
				answers.setQuestion_07(selection + "");
				break;
			case 7:
				answers.setQuestion_08(selection + "");
				break;
			case 8:
				answers.setQuestion_09(selection + "");
				break;
			case 9:
				answers.setQuestion_10(selection + "");
				break;
			case 10:
				answers.setQuestion_11(selection + "");
				break;
			case 11:
				answers.setQuestion_12(selection + "");
				break;
			case 12:
				answers.setQuestion_13(selection + "");
				break;
			case 13:
				answers.setQuestion_14(selection + "");
				break;
			case 14:
				answers.setQuestion_15(selection + "");
				break;
			case 15:
				answers.setQuestion_16(selection + "");
				break;
		}
	}

	private void refreshAdapter() {
		// Rebuilds with the current answers, which are null when setData received null.
		questAdapter.buildData(questions, answers);
		questAdapter.notifyDataSetChanged();
	}

	// Shows a hint for the first unanswered question; true if one is missing
	private boolean validateAnswers() {
		String msg = null;
		// Only null counts as unanswered, so an empty string passes, and answers must not be null.
		// With answers 01 and 02 set and 03 null, the hint for 03 is shown and later gaps go
		// unreported.
		if (answers.getQuestion_01() == null) {
			msg = "请填写症状问卷问题01";
		} else if (answers.getQuestion_02() == null) {
			msg = "请填写症状问卷问题02";
		} else if (answers.getQuestion_03() == null) {
			msg = "请填写症状问卷问题03";
		} else if (answers.getQuestion_04() == null) {
			msg = "请填写症状问卷问题04";
		} else if (answers.getQuestion_05() == null) {
			msg = "请填写症状问卷问题05";
		} else if (answers.getQuestion_06() == null) {
			msg = "请填写症状问卷问题06";
		} else if (answers.getQuestion_07() == null) {
			msg = "请填写症状问卷问题07";
		} else if (answers.getQuestion_08() == null) {
			msg = "请填写症状问卷问题08";
		} else if (answers.getQuestion_09() == null) {
			msg = "请填写症状问卷问题09";
		} else if (answers.getQuestion_10() == null) {
			msg = "请填写症状问卷问题10";
		} else if (answers.getQuestion_11() == null) {
			msg = "请填写症状问卷问题11";
		} else if (answers.getQuestion_12() == null) {
			msg = "请填写症状问卷问题12";
		} else if (answers.getQuestion_13() == null) {
			msg = "请填写症状问卷问题13";
		} else if (answers.getQuestion_14() == null) {
			msg = "请填写症状问卷问题14";
		} else if (answers.getQuestion_15() == null) {
			msg = "请填写症状问卷问题15";
		} else if (answers.getQuestion_16() == null) {
			msg = "请填写症状问卷问题16";
		}

		if (msg != null) {
			ToastUtils.show(msg);
			return true;
		}
		return false;
	}

	public OKDetailBean fillData(OKDetailBean detailBean) {
		// With no answers yet the bean comes back unchanged. Otherwise all sixteen values are
		// copied, nulls included, so an unanswered question clears any value detailBean had.
		if(answers == null) return detailBean;
		detailBean.setQuestion_01(answers.getQuestion_01());
		detailBean.setQuestion_02(answers.getQuestion_02());
		detailBean.setQuestion_03(answers.getQuestion_03());
		detailBean.setQuestion_04(answers.getQuestion_04());
		detailBean.setQuestion_05(answers.getQuestion_05());
		detailBean.setQuestion_06(answers.getQuestion_06());
		detailBean.setQuestion_07(answers.getQuestion_07());
		detailBean.setQuestion_08(answers.getQuestion_08());
		detailBean.setQuestion_09(answers.getQuestion_09());
		detailBean.setQuestion_10(answers.getQuestion_10());
		detailBean.setQuestion_11(answers.getQuestion_11());
		detailBean.setQuestion_12(answers.getQuestion_12());
		detailBean.setQuestion_13(answers.getQuestion_13());
		detailBean.setQuestion_14(answers.getQuestion_14());
		detailBean.setQuestion_15(answers.getQuestion_15());
		detailBean.setQuestion_16(answers.getQuestion_16());

		return detailBean;
	}

	/**
	 * Keeps a reference to the caller's bean, so later answers are written straight into it.
	 * initViews must have run first, because refreshAdapter uses questAdapter.
	 */
	public void setData(OKDetailBean detailBean) {
		// A null bean is stored as it is, and the next answer then creates a fresh bean in
		// setAnswer.
		answers = detailBean;
		refreshAdapter();
	}

	@Override
	public boolean isPermissionGranted() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sys_two;
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initViews() {
		questList = (ListView) rootView.findViewById(R.id.list_quests);
		inflater = LayoutInflater.from(getActivity());
		// Parsed again on each initViews call; setAnswer, refreshAdapter and the list-height call
		// below all depend on questions being set here.
		questions = new Gson().fromJson(QuestionBean.getQuestionString(), QuestionBean.class).getData();
		questAdapter = new QuestAdapter(questions, inflater, questionChangeListener);
		questList.setAdapter(questAdapter);
		CommonHelper.setListViewHeight(questList, questions.size());
		// Runs 300 ms later on the thread that created the Handler. The parent fragment must be an
		// RGPDetailFragment, or the cast throws. It makes the parent's right selector unclickable
		// and gray, unless the page has left its activity by then (the record was closed at once).
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() == null) return;
				((RGPDetailFragment) getParentFragment()).getRightSelView().setClickable(false);
				((RGPDetailFragment) getParentFragment()).getRightSelView().setTextColor(getResources().getColor(R.color.gray_line));
			}
		}, 300);
	}

}
