/*
 * General-purpose event sent on the default EventBus. It is identified by an int code plus
 * whichever payload fields a constructor fills. Each constructor sets code and its own arguments,
 * and unset fields keep Java defaults: zero for numbers and null for references. It does not
 * extend BaseEvent, so it has its own post.
 */
package com.calmedor.weightrecord.common.event;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonEvent {

    public int code = 0;
    public String str ;
    public float arg3;
    public float arg4;

    public int arg1;
    public int arg2;

    public Object obj;

    public HashMap<String,String> hashMap;

    public List<Object> list;

    public CommonEvent(int code){
        this.code = code;
    }

    public CommonEvent(int code, int arg1){
        this.code = code;
        this.arg1 = arg1;
    }

    /**
     * Overloads are chosen by argument type. new CommonEvent(1, 2) picks the int constructor and
     * sets arg1, while new CommonEvent(1, 2f) lands here and sets arg3.
     */
    public CommonEvent(int code, float arg3){
        this.code = code;
        this.arg3 = arg3;
    }

    public CommonEvent(int code, float arg3, float arg4){
        this.code = code;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    public CommonEvent(int code, int arg1, int arg2){
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    public CommonEvent(int code, String str){
        this.code = code;
        this.str = str;
    }

    /**
     * A String argument picks the more specific String constructor above and fills str, not obj.
     */
    public CommonEvent(int code, Object obj){
        this.code = code;
        this.obj = obj;
    }

    public CommonEvent(int code, HashMap<String,String> hashMap){
        this.code = code;
        this.hashMap = hashMap;
    }

    /**
     * Only a List<Object> matches here. A List<String> argument is not a List<Object>, so it
     * resolves to the Object constructor and lands in obj instead.
     */
    public CommonEvent(int code, List<Object> list){
        this.code = code;
        this.list = list;
    }

    public CommonEvent(int code, int arg1, int arg2, String str, Object obj, HashMap<String,String> hashMap){
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.str = str;
        this.obj = obj;
        this.hashMap = hashMap;
    }

    public void post(){
        EventBus.getDefault().post(this);
    }
}
