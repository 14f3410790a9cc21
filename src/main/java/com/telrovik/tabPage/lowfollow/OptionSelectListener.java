/*
 * Receives the 1-based index from the dialog that OptionClickListener opened. It shows the
 * matching option text in that listener's TextView and stores the index as a String in the
 * fragment field chosen by the listener's type.
 */
package com.telrovik.tabPage.lowfollow;

import com.telrovik.utils.DialogUtils;

class OptionSelectListener implements DialogUtils.OnIndexSelectedListener {
    private final OptionClickListener optionClickListener;

    OptionSelectListener(OptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    @Override
    public void onIndexSelected(int index) {
        // Index 1 shows options[0], so the dialog's index is treated as 1-based.
        optionClickListener.textView.setText(optionClickListener.options[index - 1]);
        String value = String.valueOf(index);
        // Types 1 to 4, 7 and 8 each set one package-visible fragment field that collectToBean
        // later writes into the bean; any other type updates only the text.
        switch (optionClickListener.type) {
            case 1:
                optionClickListener.lowFollowOneFragment.audiphoneReason = value;
                break;
            case 2:
                optionClickListener.lowFollowOneFragment.audiphoneType = value;
                break;
            case 3:
                optionClickListener.lowFollowOneFragment.audiphoneSource = value;
                break;
            case 4:
                optionClickListener.lowFollowOneFragment.audiphoneCost = value;
                break;
            case 7:
                optionClickListener.lowFollowOneFragment.audiphoneDay = value;
                break;
            case 8:
                optionClickListener.lowFollowOneFragment.audiphoneMinute = value;
                break;
        }
    }
}
