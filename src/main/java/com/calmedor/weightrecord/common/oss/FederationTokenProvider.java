/*
 * Supplies the OSS client that OssManager.initClient builds with temporary credentials, fetched
 * from the account service.
 */
package com.calmedor.weightrecord.common.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.calmedor.weightrecord.common.OSSTokenResponse;
import com.calmedor.weightrecord.login.UserAccountManager;

import io.reactivex.schedulers.Schedulers;

public class FederationTokenProvider extends OSSFederationCredentialProvider {

    private static final String TOKEN_TYPE = "1001";

    @Override
    public OSSFederationToken getFederationToken() {
        try {
            // Blocks until the token request, run on the io scheduler, emits its first response.
            // Any exception, including one from a null response or a null expiration, falls
            // through to the empty credentials below.
            OSSTokenResponse response  = UserAccountManager.getInstance().getOssToken().subscribeOn(Schedulers.io()).blockingFirst();
            OSSFederationToken token = new OSSFederationToken(response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken(), response.getExpiration().longValue());
            return token;
        } catch (Exception e) {
        }
        // 获取失败时返回空凭证
        OSSFederationToken token = new OSSFederationToken("", "", "", 0);
        return token;
    }
}
