package com.yx116.bridgeshenyu;

import android.content.Context;

import com.yx116.gamesdk.face.IGetInfo;

public class DKPGetInfo implements IGetInfo {
    /**
     * 上报角色信息
     *
     * @param context
     * @param userName
     * @param serviceId   服务器ID
     * @param serviceName 服务名
     * @param rolename    角色名
     * @param roleId      角色ID
     * @param roleLevel   角色等级
     */
    @Override
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        // DKPSDK keeps the role built here, and pay only reaches MainSDK after this has been
        // called at least once.
        DKPSDK.getInstance().setUserGameRole(context, userName, serviceId, serviceName, rolename, roleId, roleLevel);
    }
}
