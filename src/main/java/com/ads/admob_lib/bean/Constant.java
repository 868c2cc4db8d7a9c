package com.ads.admob_lib.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 常量
 */
public class Constant {
    // 代码位已不存在（40004）或已关闭（40005）的返回码，收到时清除该代码位的缓存
    public static final List<Integer> goneCodes = Arrays.asList(40004, 40005);
}
