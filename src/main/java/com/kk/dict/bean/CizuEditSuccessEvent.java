package com.kk.dict.bean;

/**
 * 辞组编辑结果更新
 */
public class CizuEditSuccessEvent {
}
