/*
 * Holds a temporary OSS credential, meaning the access key id, the secret and the security token
 * with their expiration, read and written only through plain getters and setters that check
 * nothing.
 */
package com.calmedor.weightrecord.common;

/**
 * 临时的 OSS 凭证；expiration 为过期时间（秒）。
 */
public class OSSTokenResponse {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Boxed, so it stays null when no expiration was given, and unboxing it without a check
     * throws.
     */
    private Long expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public Long getExpiration() {
        return expiration;
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }
}
