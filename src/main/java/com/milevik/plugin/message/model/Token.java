/*
 * Carries an access token string with its ExpireAt value and an error code and message; nothing
 * here compares ExpireAt with the clock, so any expiry check is left to the caller.
 */
package com.milevik.plugin.message.model;

/**
 * token类
 *
 */
public class Token {
    /**
     * The field shares its name with the class, which Java allows because field names and type
     * names live in separate namespaces.
     */
    private String Token;
    private long ExpireAt;
    private int ErrorCode;
    private String Msg;

    public Token()
    {

    }
    public Token(String token,long expireAt,int errorCode,String msg)
    {
        Token = token;
        ExpireAt = expireAt;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public long getExpireAt() {
        return ExpireAt;
    }

    public String getMsg() {
        return Msg;
    }

    public String getToken() {
        return Token;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setExpireAt(long expireAt) {
        ExpireAt = expireAt;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setToken(String token) {
        Token = token;
    }
}
