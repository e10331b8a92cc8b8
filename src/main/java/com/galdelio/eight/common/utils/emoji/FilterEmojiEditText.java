/*
 * Filters typed and pasted text. The single input filter drops every char whose Unicode type is
 * SURROGATE or OTHER_SYMBOL, and passes all other chars through in their order.
 */
package com.galdelio.eight.common.utils.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 过滤表情符号的输入框：输入或粘贴的表情被去掉
 */
public class FilterEmojiEditText extends EditText {

    public FilterEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array, so any filter that super set up, such as one
        // from a maxLength attribute, no longer applies.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                // The filter returns kept only when a char was dropped, so ordinary input is not
                // swapped for a plain StringBuilder that has lost its spans.
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    // Each half of a surrogate pair is dropped on its own, so a character outside
                    // the Basic Multilingual Plane vanishes whole; "a", a pair and "b" pasted
                    // together become "ab".
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        changed = true;
                    } else {
                        kept.append(source.charAt(i));
                    }
                }
                // null keeps the input as it is
                return changed ? kept : null;
            }
        }});
    }
}
