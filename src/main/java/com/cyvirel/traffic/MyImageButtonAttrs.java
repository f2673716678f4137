package com.cyvirel.traffic;

public final class MyImageButtonAttrs {
    public static final int MyImageButton_down = 0;
    public static final int[] MyImageButton = new int[] {
        2130771968
    };
}
