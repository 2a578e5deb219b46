package com.kk.dict.user.news;

/**
 * Status and message of a news list answer as NewsApi parses it (the lists and the article detail).
 */
public class BaseResponse {
    public int status;
    public String message;
}
