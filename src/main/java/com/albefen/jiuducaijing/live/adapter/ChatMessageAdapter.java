/*
 * Renders live-room chat entries from a list of QuizItem into rows of one layout for a
 * ListView-style BaseAdapter. getView inflates or reuses a row and keeps its views in a
 * ChatTextHolder stored as the row's tag. It then calls bindMessageText, which first calls
 * bindMessageHeader for the VIP, grade, anchor and level icons. bindMessageText then builds the
 * message body as spannable text whose style depends on getYesTitle, getGuessingId and
 * getTotalMoney. The adapter holds the caller's list object itself, so clear and any outside
 * change act on that same list.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.live.widget.QuizItem;
import com.albefen.jiuducaijing.utils.CenteredImageSpan;
import com.albefen.jiuducaijing.utils.GradeIconHelper;

import java.util.List;

@SuppressLint("NewApi")
public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * Used to look up colors and drawables while rows are bound.
	 */
	private Context context;

	/**
	 * The list given to the constructor, held by reference; the row count, item lookups and clear
	 * all act on it directly.
	 */
	private List<QuizItem> messages;

	private LayoutInflater inflater;

	public ChatMessageAdapter(Context context, List<QuizItem> list) {
		messages = list;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the message, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatViewHolder chatViewHolder = null;

		// A fresh row is inflated only when there is nothing to recycle, and the holder is stored
		// as the tag so a recycled row skips the findViewById lookups. Every row uses the same
		// layout, so every tag is a ChatTextHolder and the casts below hold.
		if (convertView == null && inflater != null) {

			convertView = inflater.inflate(R.layout.zf_chat_mine_text_message_item, parent,
					false);
			chatViewHolder = new ChatTextHolder();

			convertView.setTag(chatViewHolder);

			findTextViews((ChatTextHolder) chatViewHolder, convertView);

		} else {

			chatViewHolder = (ChatViewHolder) convertView.getTag();
		}
		// Errors while binding, such as a position outside the list, are printed, and the row is
		// still returned.
		try {

			final QuizItem message =  messages.get(position);

			if (message != null) {
				bindMessageText((ChatTextHolder) chatViewHolder, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Picks one body style. With no getYesTitle, a sender from getGuessingId gives a plain or
	 * role-styled message, and a missing sender gives a bare line. With a getYesTitle the row is a
	 * gift line or a directed message. Each branch sets the background and text color, writes the
	 * text, then rebuilds it as a span so the sender part stands out.
	 */
	private void bindMessageText(ChatTextHolder holder, QuizItem item) {

		bindMessageHeader(holder, item);
		if(item.getYesTitle()==null){

			if (item.getGuessingId() != null) {
				// With no role value the sender and the colon are colored #ffffbb33: for id "Tom"
				// and name "hi" the text is "Tom: hi " and the span covers 0 to 4.
				if(TextUtils.isEmpty(item.getTotalMoney())){
					holder.bkgLayout.setBackgroundColor(context.getResources().getColor(R.color.live_message_bg));
					holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
					holder.contentText.setText(item.getGuessingId() + ": " + item.getName() + " ");
					SpannableStringBuilder spannableString = new SpannableStringBuilder(holder.contentText.getText().toString());
					ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffbb33"));
					spannableString.setSpan(colorSpan2, 0, item.getGuessingId().length()+1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.contentText.setText(spannableString);
				}else{
					// Role "1" uses the shape_zbmain background and places the live_zhubo image
					// after the sender; the four spaces before the colon leave room for it.
					if (item.getTotalMoney().equals("1")) {
						holder.bkgLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_zbmain));
						holder.contentText.setText(item.getGuessingId() + "    : " + item.getName() + " ");
						holder.contentText.setTextColor(context.getResources().getColor(R.color.zb_text));
						//在名字后显示一个图片
						SpannableString ss=new SpannableString(holder.contentText.getText()
								.toString());
						Drawable drawable = context.getResources().getDrawable(R.mipmap.live_zhubo);
						//调用setBounds设置图片边界，基本为图片原始大小
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						// For id "Tom" the text is "Tom    : hi ", and the span from 4 to 6
						// replaces the second and third spaces with the image, leaving one space
						// on each side.
						ss.setSpan(new CenteredImageSpan(drawable),item.getGuessingId().length()+1,item.getGuessingId().length()+3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						holder.contentText.setText(ss);
					}else if (item.getTotalMoney().equals("2")) {
						holder.bkgLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_zbmain));
						holder.contentText.setText(item.getGuessingId() + "    : " + item.getName() + " ");
						holder.contentText.setTextColor(context.getResources().getColor(R.color.zbzl_bkg));
						//在名字后显示一个图片
						SpannableString ss=new SpannableString(holder.contentText.getText()
								.toString());
						Drawable drawable = context.getResources().getDrawable(R.mipmap.live_zhuli);
						//调用setBounds设置图片边界，基本为图片原始大小
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						ss.setSpan(new CenteredImageSpan(drawable),item.getGuessingId().length()+1,item.getGuessingId().length()+3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						holder.contentText.setText(ss);
					}else{
						holder.bkgLayout.setBackgroundColor(context.getResources().getColor(R.color.live_message_bg));
						holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
						holder.contentText.setText(item.getGuessingId() + ": " + item.getName() + " ");
						SpannableStringBuilder spannableString = new SpannableStringBuilder(holder.contentText.getText().toString());
						ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffbb33"));
						spannableString.setSpan(colorSpan2, 0, item.getGuessingId().length()+1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						holder.contentText.setText(spannableString);
					}
				}

			}else{
				// Without a sender only the message text is shown, and its first four characters
				// get the #ffffbb33 color whatever they are.
				holder.bkgLayout.setBackgroundColor(context.getResources().getColor(R.color.live_message_bg));
				holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
				holder.contentText.setText(item.getName() + " ");
				SpannableStringBuilder spannableString = new SpannableStringBuilder(holder.contentText.getText().toString());
				ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffbb33"));
				spannableString.setSpan(colorSpan2, 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentText.setText(spannableString);
			}

		}else{
			// A non-null getYesTitle always uses the plain background and black text before
			// choosing between a gift line and a directed message.
			holder.bkgLayout.setBackgroundColor(context.getResources().getColor(R.color.live_message_bg));
			holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
			// Gift lines color the sender and colon #ffffbb33 and everything after them #D44B79:
			// "Tom: a rose " gives spans 0 to 4 and 4 to 12.
			if(item.getYesTitle().equals("isGifts")){
				holder.contentText.setText(item.getGuessingId() + ": " + item.getName() + " ");
				SpannableStringBuilder spannableString = new SpannableStringBuilder(holder.contentText.getText().toString());
				ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffbb33"));
				ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#D44B79"));
				spannableString.setSpan(colorSpan2, 0, item.getGuessingId().length()+1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(colorSpan3, item.getGuessingId().length()+1, holder.contentText.getText().toString().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentText.setText(spannableString);
			}else{
				// Directed messages color both sender and recipient: for "Tom 对 Ann 说: hi " the
				// first span is 0 to 4, and the second starts after the three characters " 对 " at
				// 6 and ends at 9.
				holder.contentText.setText(item.getGuessingId() + " 对 "  + item.getYesTitle() + " 说: " + item.getName() + " ");
				SpannableStringBuilder spannableString = new SpannableStringBuilder(holder.contentText.getText().toString());
				ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffbb33"));
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffbb33")), 0, item.getGuessingId().length()+1   ,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannableString.setSpan(colorSpan2, item.getGuessingId().length()+3, item.getGuessingId().length()+3 + item.getYesTitle().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentText.setText(spannableString);
			}
		}
	}

	/**
	 * Sets the header icons from the item's flags; it only changes visibility and images and
	 * leaves the body text to bindMessageText.
	 */
	private void bindMessageHeader(ChatViewHolder holder, QuizItem item) {
		//VIP
		if("1".equals(item.getNoTitle())) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			holder.vipIcon.setVisibility(View.GONE);
		}

		// name
		if (item.getGuessingId() == null) {
			// nameText stays hidden in both branches, so the sender reaches the screen only
			// through the body text.
			holder.nameText.setVisibility(View.GONE);
		} else {
			holder.nameText.setVisibility(View.GONE);
			holder.nameText.setText(item.getGuessingId() + "：");
		}
		// Without a remark the default grade image is shown and the anchor icon is hidden.
		if(item.getRemark()==null){
			holder.icon.setImageResource(R.mipmap.gradez);
			holder.icon.setVisibility(View.VISIBLE);
			holder.anchorIcon.setVisibility(View.GONE);
		}else{
			// With a remark, GradeIconHelper sets the grade image from it. The grade icon is
			// hidden only when the role is "1" or "2" and getYesTitle is empty.
			if (!TextUtils.isEmpty(item.getTotalMoney())) {
				if(item.getTotalMoney().equals("1")||item.getTotalMoney().equals("2")){
					if(TextUtils.isEmpty(item.getYesTitle())) {
						holder.icon.setVisibility(View.GONE);
					}else{
						holder.icon.setVisibility(View.VISIBLE);
						GradeIconHelper gh = new GradeIconHelper();
						gh.setGradeImageExtended(item.getRemark(),holder.icon);
					}
				}else{
					holder.icon.setVisibility(View.VISIBLE);
					GradeIconHelper gh = new GradeIconHelper();
					gh.setGradeImageExtended(item.getRemark(),holder.icon);
				}
			}else{
				holder.icon.setVisibility(View.VISIBLE);
				GradeIconHelper gh = new GradeIconHelper();
				gh.setGradeImageExtended(item.getRemark(),holder.icon);
			}
			// The anchor icon appears only for role "1" with a non-empty getYesTitle; every other
			// case hides it.
			if (!TextUtils.isEmpty(item.getTotalMoney()) && item.getTotalMoney().equals("1")) {
				if(TextUtils.isEmpty(item.getYesTitle())) {
					holder.anchorIcon.setVisibility(View.GONE);
				}else{
					holder.anchorIcon.setImageResource(R.mipmap.anchor);
					holder.anchorIcon.setVisibility(View.VISIBLE);
				}

			}else {
				holder.anchorIcon.setVisibility(View.GONE);
			}
		}

		//等级
		if(TextUtils.isEmpty(item.getNoPercent())||"0".equals(item.getNoPercent())){
			holder.levelIcon.setVisibility(View.GONE);
		}else{
			// Values "1" to "5" select live_item_silver, live_item_gold, live_item_bojin,
			// live_item_diamond and live_item_heika in that order.
			holder.levelIcon.setVisibility(View.VISIBLE);
			if("1".equals(item.getNoPercent())) {
				holder.levelIcon.setImageResource(R.mipmap.live_item_silver);
			}else if("2".equals(item.getNoPercent())) {
				holder.levelIcon.setImageResource(R.mipmap.live_item_gold);
			}else if("3".equals(item.getNoPercent())) {
				holder.levelIcon.setImageResource(R.mipmap.live_item_bojin);
			}else if("4".equals(item.getNoPercent())) {
				holder.levelIcon.setImageResource(R.mipmap.live_item_diamond);
			}else if("5".equals(item.getNoPercent())) {
				holder.levelIcon.setImageResource(R.mipmap.live_item_heika);
			}
		}
	}


	/**
	 * Looks up the views shared by the row; this must run on a newly inflated row before any bind
	 * call, because the bind methods read these fields.
	 */
	private void findViews(ChatViewHolder holder, View v) {

		holder.icon = (ImageView) v.findViewById(R.id.icon);
		holder.nameText = (TextView) v.findViewById(R.id.my_name);
		holder.anchorIcon = (ImageView) v.findViewById(R.id.icon_anchor);
		holder.vipIcon = (ImageView) v.findViewById(R.id.vip);
		holder.levelIcon = (ImageView) v.findViewById(R.id.icon_level);
		holder.relativeLayout = (RelativeLayout) v
				.findViewById(R.id.relativeLayout1);

		holder.bkgLayout=(LinearLayout)v.findViewById(R.id.ll_bkg);
		holder.messageLayout = (FrameLayout) v.findViewById(R.id.message_layout);
	}


	/**
	 * Fills the shared views first, then the message text view that only the text holder carries.
	 */
	private void findTextViews(ChatTextHolder holder, View v) {

		findViews((ChatViewHolder) holder, v);

		holder.contentText = (TextView) v.findViewById(R.id.textView2);
	}

	/**
	 * Empties the adapter's list, which is the caller's own list object, then redraws the
	 * now-empty view.
	 */
	public void clear() {
		messages.clear();
		notifyDataSetChanged();
	}


	/**
	 * Caches a row's header and layout views so recycled rows avoid repeated lookups.
	 */
	private static class ChatViewHolder {
		TextView nameText;
		ImageView icon, anchorIcon, vipIcon, levelIcon;
		RelativeLayout relativeLayout;
		FrameLayout messageLayout;
		LinearLayout bkgLayout;

	}

	/**
	 * Adds the body text view; it is the only holder type getView creates.
	 */
	private static class ChatTextHolder extends ChatViewHolder {
		TextView contentText;
	}
}
