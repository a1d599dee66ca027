package com.yx116.gamesdk.face;

import android.content.Context;

/** STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members this SDK calls. */
public interface IGetInfo {
    void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel);
}
