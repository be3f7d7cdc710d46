package com.game.plugin.bean;

import java.util.List;

/**
 * 悬浮窗菜单项：type 0 开关，1 按钮，2 子页面(list为子项)
 */
public class CrackItemData {

    public int type;

    public String value;

    public String en;

    public List<CrackItemData> list;
}
