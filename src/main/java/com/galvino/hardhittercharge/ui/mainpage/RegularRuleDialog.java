/*
 * A dialog fragment whose view shows a title and a content text taken from its arguments and is
 * dismissed by the close icon.
 */
package com.galvino.hardhittercharge.ui.mainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvino.hardhittercharge.binding.DialogBottomTextContentBinding;

/**
 * 规则说明弹窗. 参数 "title"(可选, 缺省为积分规则) 与 "content".
 */
public class RegularRuleDialog extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogBottomTextContentBinding binding = DialogBottomTextContentBinding.inflate(inflater, container, false);
        Bundle arg = getArguments();
        // Arguments must be set before the fragment shows, since they are read here without a
        // fallback; a missing content key leaves the content text empty.
        binding.titleText.setText(arg.getString("title", "积分规则"));
        binding.contentText.setText(arg.getString("content"));
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
