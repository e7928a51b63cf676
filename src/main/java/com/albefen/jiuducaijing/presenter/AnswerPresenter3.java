/*
 * Loads paged answer-style lists from four endpoints into the same UserAnswerListView, and also
 * loads the user's account and sends a like. Every list loader follows one pattern: onSuccess
 * passes the page's results with a flag that is true only for page 1 or lower, and isIgnoredError
 * shows the empty state on page 1, hides the list on other pages and returns true. loadQuesAnswers
 * receives a different bean type, so toAnswerResults first copies it into AnswerBean.ResultBean
 * objects. Each anonymous subscriber captures the final page number, so every response is judged
 * against the page it was requested for.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.QuesAnswersListBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.view.UserAnswerListView;

import java.util.ArrayList;
import java.util.List;

public class AnswerPresenter3 extends BasePresenter<UserAnswerListView> {

	public AnswerPresenter3(UserAnswerListView view, Context context) {
		super(view, context);
	}

	/**
	 * 查看某个问题的回答
	 *
	 * @param problemId   问题ID
	 * @param currentPage 当前页数
	 */
	public void loadAnswersByQuestion(String problemId, final int currentPage) {
		ApiClient.getInstance().getMyAnswers(problemId, currentPage, "1", addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkAnswers((AnswerBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showAnswers((AnswerBean) data);
			}

			public void showAnswers(AnswerBean data) {
				// Pages 2 and up pass false and page 1 passes true; a page of 0 also passes true,
				// because only values above 1 take the first branch.
				if (currentPage > 1) view.showUserAnswers(data.getResult(), false);
				else view.showUserAnswers(data.getResult(), true);
			}

			protected boolean checkAnswers(AnswerBean data) {
				// Only exactly page 1 shows the empty state; page 0 and pages 2 and up call
				// hideUserAnswers.
				if (currentPage == 1) view.showUserAnswerEmpty();
				else view.hideUserAnswers();
				return true;
			}
		}));
	}

	/**
	 * 查询用户的收听列表
	 *
	 * @param currentPage 当前页数
	 */
	public void loadAnswersById(final int currentPage) {
		// Same flow as loadAnswersByQuestion, but against getMyProbWatch, which takes only the
		// page.
		ApiClient.getInstance().getMyProbWatch(currentPage, addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkAnswers((AnswerBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showAnswers((AnswerBean) data);
			}

			public void showAnswers(AnswerBean data) {
				if (currentPage > 1) view.showUserAnswers(data.getResult(), false);
				else view.showUserAnswers(data.getResult(), true);
			}

			protected boolean checkAnswers(AnswerBean data) {
				if (currentPage == 1) view.showUserAnswerEmpty();
				else view.hideUserAnswers();
				return true;
			}
		}));
	}

	/**
	 * 查询用户的问题列表
	 *
	 * @param currentPage 当前页数
	 */
	public void loadAnswersByPage(final int currentPage) {
		// Same flow again, against getMyQuestions, sending the fixed string "1" with the page.
		ApiClient.getInstance().getMyQuestions(currentPage, "1", addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkAnswers((AnswerBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showAnswers((AnswerBean) data);
			}

			public void showAnswers(AnswerBean data) {
				if (currentPage > 1) view.showUserAnswers(data.getResult(), false);
				else view.showUserAnswers(data.getResult(), true);
			}

			protected boolean checkAnswers(AnswerBean data) {
				if (currentPage == 1) view.showUserAnswerEmpty();
				else view.hideUserAnswers();
				return true;
			}
		}));
	}

	/**
	 * 根据问题的ID加载回答列表
	 *
	 * @param problemId   问题ID
	 * @param currentPage 当前页数
	 */
	public void loadQuesAnswers(String problemId, final int currentPage) {
		ApiClient.getInstance().getQuestionAnswerList(problemId, currentPage, addCallback(new BaseSubscriber() {
			@Override
			protected boolean isIgnoredError(BaseInfo data) {
				return checkQuesAnswers((QuesAnswersListBean) data);
			}

			@Override
			public void onSuccess(BaseInfo data) {
				showQuesAnswers((QuesAnswersListBean) data);
			}

			public void showQuesAnswers(QuesAnswersListBean data) {
				// Converts the question-answer beans before display, so the view receives
				// AnswerBean.ResultBean items just as it does from the other loaders.
				if (currentPage > 1) view.showUserAnswers(toAnswerResults(data.getResult()), false);
				else view.showUserAnswers(toAnswerResults(data.getResult()), true);
			}

			protected boolean checkQuesAnswers(QuesAnswersListBean data) {
				if (currentPage == 1) view.showUserAnswerEmpty();
				else view.hideUserAnswers();
				return true;
			}
		}));
	}


	/**
	 * 加载用户的账户信息
	 */
	public void loadUserAccount() {
		ApiClient.getInstance().getUserAccount(addCallback(new BaseSubscriber() {
			@Override
			public void onSuccess(BaseInfo data) {
				showAccount((UserAccount) data);
			}

			public void showAccount(UserAccount data) {
				view.showUserAnswerAccount(data.getResult());
			}
		}));
	}

	/**
	 * Calls sendOneMoney for the problem id and, on success, shows the count the caller passed in;
	 * the response body is not read, so the number shown is whatever count the caller computed.
	 */
	public void likeAnswer(String proId, final int count) {
		ApiClient.getInstance().sendOneMoney(proId, addCallback(new BaseSubscriber() {
			@Override
			public void onSuccess(BaseInfo data) {
				showLikeCount((EmptyBean) data);
			}

			public void showLikeCount(EmptyBean data) {
				view.showUserAnswerCount(count);
			}
		}));
	}


	/**
	 * Copies each field the view needs from a question-answer row into a new
	 * AnswerBean.ResultBean, mapping getProTime to setCreatetime and getProId to setProblemid,
	 * among others; fields without a counterpart stay at their defaults. Order is kept, an empty
	 * input gives an empty list, and a null input throws NullPointerException in the for-each.
	 */
	public List<AnswerBean.ResultBean> toAnswerResults(List<QuesAnswersListBean.ResultBean> results) {
		List<AnswerBean.ResultBean> answers = new ArrayList<>();
		for (QuesAnswersListBean.ResultBean result : results) {
			AnswerBean.ResultBean answer = new AnswerBean.ResultBean();
			answer.setHeadimage(result.getHeadImage());
			answer.setNickname(result.getNickName());
			answer.setCreatetime(result.getProTime());
			answer.setFcnmesgtitle(result.getProTitle());
			answer.setRewardprice(result.getRewardPrice());
			answer.setWatchprice(result.getWatchprice());
			answer.setProstatus(result.getProStatus());
			answer.setIswatch(result.getIswatch());
			answer.setClassifyName(result.getClassifyName());
			answer.setProblemid(result.getProId());
			answer.setUserType(result.getUserType());
			answer.setUserId(result.getUserId());
			answers.add(answer);
		}
		return answers;
	}

}
