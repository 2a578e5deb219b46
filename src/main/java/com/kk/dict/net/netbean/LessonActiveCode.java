package com.kk.dict.net.netbean;

/**
 * The activation code of a partner lesson, as a bare reply.
 */
public class LessonActiveCode {
    private int status;
    private String message;
    private ActiveCode data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ActiveCode getData() {
        return data;
    }

    public static class ActiveCode {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
