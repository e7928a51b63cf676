/*
 * Feeds a RecyclerView with course entries, drawing each as one of two item layouts chosen from
 * the entry's course type, with an optional header view at adapter position 0 that shifts every
 * data index by one. getItemViewType, onCreateViewHolder and onBindViewHolder agree on three type
 * codes: 0 for the header, 1 for course cards (types "0", "1" and "3") and 2 for video cards (any
 * other type). Course holders are remembered in boundHolders once bound, so refreshCountdowns can
 * rewrite their timer text later without a rebind. Clicks on either kind of holder go to one
 * shared OnItemClickListener with the adapter position.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.bean.CourseListBean.ResultBean.CourseBean;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The constructor and setCourseList store the caller's list itself, so every bind reads that
	 * same list.
	 */
	private ArrayList<CourseBean> courseList = new ArrayList<>();
	OnItemClickListener onItemClickListener;
	private final Context context;
	private View headerView;
	/**
	 * Course holders seen by onBindViewHolder; entries are never removed, so a recycled holder
	 * stays here and is refreshed for the position it last bound.
	 */
	public List<CourseHolder> boundHolders = new ArrayList<>();

	/**
	 * The header takes position 0 and getItemCount grows by one.
	 */
	public void setHeaderView(View headerView) {
		this.headerView = headerView;
		notifyItemInserted(0);
	}


	public NewCourseListAdapter(ArrayList<CourseBean> results, Context context) {
		this.courseList = results;
		this.context = context;
	}

	/**
	 * Example with a header: position 0 returns 0, and position 3 reads courseList index 2, giving
	 * 1 for courseType "1" and 2 for courseType "2". Without a header, position 0 is judged by its
	 * own entry like every other row.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			if (headerView != null) {
				return 0;
			} else if (!"0".equals(courseList.get(position).getCourseType())
					&& !"1".equals(courseList.get(position).getCourseType())
					&& !"3".equals(courseList.get(position).getCourseType())) {
				return 2;
			} else {
				return 1;
			}
		} else {
			if (!"0".equals(courseList.get(position - 1).getCourseType())
					&& !"1".equals(courseList.get(position - 1).getCourseType())
					&& !"3".equals(courseList.get(position - 1).getCourseType())) {
				return 2;
			} else {
				return 1;
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;

	}

	/**
	 * Type 0 reuses the single headerView instance instead of inflating a layout; any other type
	 * except 1, including 0 when the header case does not apply, gets a video card.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (headerView != null && viewType == 0 && context != null) {
			return new CourseHolder(headerView,onItemClickListener);
		} else {
			if (viewType == 1) {
				return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_school_course,
						parent, false),onItemClickListener);
			} else {
				return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_school_video,
						parent, false),onItemClickListener);
			}

		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder homeholder, int position) {
		// The header carries no data, so binding stops here.
		if (homeholder.getItemViewType() == 0) {
			if (headerView != null && getItemViewType(position) == 0) {
				return;
			}
		} else if (homeholder.getItemViewType() == 1) {
			if (!boundHolders.contains(homeholder)) {//防止重复加入列表
				boundHolders.add((CourseHolder) homeholder);
			}
			// The data index comes from the holder's layout position, minus one when a header is
			// shown; the raw position is passed on and stored in the holder.
			int dataPosition = getDataPosition(homeholder);
			CourseBean bean = courseList.get(dataPosition);
			bindCourseHolder((CourseHolder) homeholder, bean, position);

		} else if (homeholder.getItemViewType() == 2) {
			int dataPosition = getDataPosition(homeholder);
			CourseBean bean = courseList.get(dataPosition);
			bindVideoHolder((VideoHolder) homeholder, bean, position);
		}
	}

	//绑定课程数据
	void bindCourseHolder(final CourseHolder holder, CourseBean bean, final int position) {
		holder.teacherNameView.setText("主讲：" + bean.getNickName());
		holder.titleView.setText(bean.getTitle());
		holder.timerContentView.setText(bean.getFinaltime());
		holder.limitView.setText(bean.restrictnum);
		//已购买
		if ("1".equals(bean.getIsBuy())) {
			holder.priceView.setVisibility(View.GONE);
			holder.isBuyView.setVisibility(View.VISIBLE);
		} else {
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(bean.getPrice() + "钻");
			holder.isBuyView.setVisibility(View.GONE);
		}
		// Reset first because holders are recycled; only type "3" turns it back on.
		holder.courseEndView.setVisibility(View.GONE);
		if ("0".equals(bean.getCourseType())) {
			holder.buyedNumView.setText(bean.getBuyNumber() + "人");
			holder.timerContentView.setText("已开播");
		} else if ("1".equals(bean.getCourseType())) {
			holder.buyedNumView.setText(bean.getBuyNumber() + "人");
		} else if ("3".equals(bean.getCourseType())) {
			holder.buyedNumView.setText(bean.getBuyNumber() + "人");
			holder.courseEndView.setVisibility(View.VISIBLE);
			holder.timerContentView.setText("已过期");
		}
		// The cover is loaded at 180x150 dp, centered inside, bypassing Picasso's memory cache; no
		// load is started for a null or empty cover URL.
		if (bean.getCoverPic() != null && !"".equals(bean.getCoverPic())) {
			if (bean.getCoverPic() != null) {
				Picasso.with(context)
						.load(bean.getCoverPic())
						.config(Bitmap.Config.RGB_565)
						.tag(ChoiceFragment.placeholder)
						.resize(ScreenUtils.dpToPx(context, 180.0F), ScreenUtils.dpToPx(context, 150.0F))
						.centerInside()
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.placeholder(R.mipmap.hcymo)
						.error(R.mipmap.hcymo)
						.into(holder.coverImage);
			}
		}
		// Stores the adapter position, header offset included, which refreshCountdowns reads back.
		holder.setPosition(position);
	}

	/**
	 * Re-reads getFinaltime for each remembered course holder whose entry has type "1", using the
	 * stored position minus one as the data index. Any exception for one holder, such as an index
	 * out of range, is swallowed and the loop moves on.
	 */
	public void refreshCountdowns() {
		for (int i = 0; i < boundHolders.size(); i++) {
			try {
				if (courseList.get(boundHolders.get(i).position - 1).getCourseType().equals("1")) {
					boundHolders.get(i).timerContentView.setText(courseList.get(boundHolders.get(i).position - 1).getFinaltime());
				}
			} catch (Exception e) {
				//忽略异常
			}
		}
	}

	//绑定视频数据
	void bindVideoHolder(VideoHolder holder, CourseBean bean, int position) {
		holder.tvTeacherName.setText("主讲：" + bean.getNickName());
		holder.tvTitle.setText(bean.getTitle());
		holder.tvUpdateTime.setText(bean.getUploadTime());
		holder.tvPlayTimes.setText(bean.getClickCount());
		holder.setPosition(position);
		if (bean.getCoverPic() != null && !"".equals(bean.getCoverPic())) {
			if (bean.getCoverPic() != null) {
				Picasso.with(context)
						.load(bean.getCoverPic())
						.config(Bitmap.Config.RGB_565)
						.tag(ChoiceFragment.placeholder)
						.resize(ScreenUtils.dpToPx(context, 180.0F), ScreenUtils.dpToPx(context, 150.0F))
						.centerInside()
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.placeholder(R.mipmap.hcymo)
						.error(R.mipmap.hcymo)
						.into(holder.ivCover);
			}
		}
	}


	public void setCourseList(ArrayList<CourseBean> courseList) {
		this.courseList = courseList;
	}

	@Override
	public int getItemCount() {
		// One extra slot when a header is set.
		return headerView == null ? courseList.size() : courseList.size() + 1;
	}

	/**
	 * With a GridLayoutManager, header-type rows span the full width and all other rows take one
	 * span; other layout managers are left alone.
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			final GridLayoutManager gridLayoutManager= (GridLayoutManager) layoutManager;


				gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						return getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
					}
				});

		}
	}

	/**
	 * Example: with a header, layout position 4 maps to data index 3; without one it stays 4.
	 */
	public int getDataPosition(RecyclerView.ViewHolder holder) {
		int position =holder.getLayoutPosition();
		return headerView != null ? position - 1 : position;

	}

	/**
	 * Under a StaggeredGridLayoutManager, the item at layout position 0, header or not, is made
	 * full span when it is attached.
	 */
	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			if (lp != null
					&& lp instanceof StaggeredGridLayoutManager.LayoutParams
					&& holder.getLayoutPosition() == 0) {
				StaggeredGridLayoutManager.LayoutParams p =
						(StaggeredGridLayoutManager.LayoutParams) lp;
				p.setFullSpan(true);



		}

	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * Looks up its views by id in the constructor, so when it wraps the header view, ids absent
	 * from that view leave fields null.
	 */
	public class CourseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView coverImage;
		TextView titleView;
		TextView teacherNameView;
		TextView timerTitleView;
		TextView timerContentView;
		TextView limitView;
		TextView buyedNumView;
		TextView priceView;
		TextView isBuyView;
		TextView courseEndView;
		private OnItemClickListener clickListener;
		/**
		 * Position last passed by bindCourseHolder; the click handler uses getAdapterPosition
		 * instead.
		 */
		private int position;
		private void setPosition(int position) {
			this.position = position;
		}
		public CourseHolder(View itemView, OnItemClickListener onItemClickListener) {
			super(itemView);
			clickListener = onItemClickListener;
			coverImage = (ImageView) itemView.findViewById(R.id.iv_cover_course);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			teacherNameView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
			timerTitleView = (TextView) itemView.findViewById(R.id.tv_timer_title);
			timerContentView = (TextView) itemView.findViewById(R.id.tv_timer_content);
			limitView = (TextView) itemView.findViewById(R.id.tv_limit);
			buyedNumView = (TextView) itemView.findViewById(R.id.tv_buyedNum);
			priceView = (TextView) itemView.findViewById(R.id.tv_price);
			isBuyView = (TextView) itemView.findViewById(R.id.tv_isBuy);
			courseEndView =(TextView) itemView.findViewById(R.id.tv_course_end);
			itemView.setOnClickListener(this);

			AutoUtils.autoSize(itemView);
		}

		@Override
		public void onClick(View v) {
			if (clickListener!=null){
				// getAdapterPosition counts the header row, so listeners get adapter positions,
				// not data indexes.
				clickListener.onItemClick(v , getAdapterPosition());
			}

		}
	}

	/**
	 * Video card holder whose annotated fields are filled by ButterKnife in the constructor.
	 */
	public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.tv_play_times)
		TextView tvPlayTimes;
		@BindView(R.id.ic_play_times)
		ImageView icPlayTimes;
		@BindView(R.id.tv_update_time)
		TextView tvUpdateTime;
		@BindView(R.id.ic_update_time)
		ImageView icUpdateTime;
		@BindView(R.id.tv_teacher_name)
		TextView tvTeacherName;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.layout_cover)
		FrameLayout layoutCover;
		@BindView(R.id.iv_cover_course)
		ImageView ivCover;
		@BindView(R.id.iv_play)
		ImageView ivPlay;
		private int position;
		private OnItemClickListener clickListener;
		private void setPosition(int position) {
			this.position = position;
		}
		public VideoHolder(View itemView,OnItemClickListener clickListener) {
			super(itemView);
			this.clickListener =clickListener;
			// Must run before binding, since bindVideoHolder reads these fields.
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
			AutoUtils.autoSize(itemView);
		}

		@Override
		public void onClick(View v) {
			if (clickListener!=null){
				clickListener.onItemClick(v , getAdapterPosition());
			}
		}
	}
}
