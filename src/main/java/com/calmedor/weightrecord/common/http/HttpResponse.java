package com.calmedor.weightrecord.common.http;

/**
 * The server's envelope: {"result":{"code","msg","msgen"},"data":…,"svrTime":…}. The converter
 * fills result and data by the declared type argument and throws HttpResultError for a nonzero
 * code, so a response that reaches a caller has code 0.
 */
public class HttpResponse<T> {

    private Result result;
    private T data;
    /**
     * Server time in epoch seconds, when the server sends it.
     */
    private Long svrTime;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Long getSvrTime() {
        return svrTime;
    }

    public void setSvrTime(Long svrTime) {
        this.svrTime = svrTime;
    }

    /**
     * The data, or HttpResultError when the result carries an error code.
     */
    public T apiData() {
        if (result != null && result.getCode() != 0) {
            throw new HttpResultError(result.getMsg() == null ? result.getMsgen() : result.getMsg(), result.getCode());
        }
        return data;
    }

    @Override
    public String toString() {
        return "HttpResponse{result=" + result + ", data=" + data + ", svrTime=" + svrTime + '}';
    }

    /**
     * The result block; code 0 is success.
     */
    public static class Result {
        private int code;
        private String msg;
        private String msgen;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsgen() {
            return msgen;
        }

        public void setMsgen(String msgen) {
            this.msgen = msgen;
        }

        @Override
        public String toString() {
            return "Result{code=" + code + ", msg='" + msg + "', msgen='" + msgen + "'}";
        }
    }
}
