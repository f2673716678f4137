package com.cyvirel.traffic;

public final class PlaceholderHolder {
}
