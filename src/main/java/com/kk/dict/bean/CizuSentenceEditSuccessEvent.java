package com.kk.dict.bean;

/**
 * 辞组中句子编辑更新
 */
public class CizuSentenceEditSuccessEvent {
}
