package com.dornerex.store;

public final class AttrIds {

    public static final class StyleableAttrs {

        public static final int[] Topbar = {
                R.attr.leftTextColor,
                R.attr.leftTextSize,
                R.attr.leftBackground,
                R.attr.leftText,
                R.attr.rightTextColor,
                R.attr.rightTextSize,
                R.attr.rightBackground,
                R.attr.rightText,
                R.attr.titleTextColor,
                R.attr.titleTextSize,
                R.attr.titleText,
                R.attr.leftVisible,
                R.attr.rightVisible
        };

        public static final int[] RoundImageView = {
                R.attr.cornerRadius,
                R.attr.shapeType
        };
    }

    public static final class styleable {

        public static final int[] I13YHEditText = {
                R.attr.labelText,
                R.attr.hintText,
                R.attr.isPassword
        };
    }
}
