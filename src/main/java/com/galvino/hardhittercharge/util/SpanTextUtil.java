package com.galvino.hardhittercharge.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class SpanTextUtil
{
	public enum SpanPosition
	{
		FORE, REAR;
	}

	/**
	 * 给文本设置字号span，并在其前或后拼接另一段文本
	 * @param text              设置字号的文本
	 * @param textView          文本控件
	 * @param textSize          文本大小  单位为dp
	 * @param colorText         拼接的文本内容
	 * @param color             颜色值（未使用）
	 * @param position          拼接文本的位置  FORE ： 在前  REAR ： 在后
	 */
	public static void setTextWithSizeSpan( String text, TextView textView, int textSize, String colorText, int color, SpanPosition position)
	{
		// colorText goes before text for FORE and after it otherwise. For example, with text "12"
		// and colorText "元", FORE gives "元12" and REAR gives "12元".
		String fullText = (position == SpanPosition.FORE) ? (colorText + text) : (text + colorText);
		SpannableStringBuilder builder = new SpannableStringBuilder(fullText);

		// true makes textSize a dp value.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize, true);
		if ( position == SpanPosition.FORE )
		{
			// The span covers text only, e.g. 1..3 in "元12". colorText must not be null here,
			// since its length is read.
			builder.setSpan(span, colorText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		else
		{
			// The span covers 0..text.length(), e.g. 0..2 in "12元".
			builder.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

		textView.setText(builder);
	}
}
