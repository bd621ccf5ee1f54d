/*
 * Holds the library tag and integer message codes built from two base values.
 */
package garsadex.core;

/**
 * Each step code is MSG_BASE plus its step number, so MSG_STEP_3 is 10003 and MSG_STEP_10 is
 * 10010. MSG_EXTRA_BASE starts a separate range at 20000, well above all ten steps.
 */
public class Constants {
	
	/**
	 * 融合的标签 
	 */
	public static final String TAG = "GarsaDex";
	
    /**
     * 消息base
     */
    public static final int    MSG_BASE     = 10000;
    
    /**
     * 扩展消息base
     */
    public static final int    MSG_EXTRA_BASE = 20000;
    
    /**
     * 消息步骤1
     */
    public static final int    MSG_STEP_1   = MSG_BASE + 1;
    
    /**
     * 消息步骤2
     */
    public static final int    MSG_STEP_2   = MSG_BASE + 2;
    
    /**
     * 消息步骤3
     */
    public static final int    MSG_STEP_3   = MSG_BASE + 3;
    
    /**
     * 消息步骤4
     */
    public static final int    MSG_STEP_4   = MSG_BASE + 4;
    
    /**
     * 消息步骤5
     */
    public static final int    MSG_STEP_5   = MSG_BASE + 5;
    
    /**
     * 消息步骤6
     */
    public static final int    MSG_STEP_6   = MSG_BASE + 6;
    
    /**
     * 消息步骤7
     */
    public static final int    MSG_STEP_7   = MSG_BASE + 7;
    
    /**
     * 消息步骤8
     */
    public static final int    MSG_STEP_8   = MSG_BASE + 8;

    /**
     * 消息步骤9
     */
    public static final int    MSG_STEP_9   = MSG_BASE + 9;
    
    /**
     * 消息步骤10
     */
    public static final int    MSG_STEP_10  = MSG_BASE + 10;
}
