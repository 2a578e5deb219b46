/*
 * Empty event type with no fields, so only its class identifies it.
 */
package com.kk.dict.bean;

public class StudyZiciAppendEvent {

}
