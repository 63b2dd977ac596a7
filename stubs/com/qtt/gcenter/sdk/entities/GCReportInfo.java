// Stand-in for the game-center SDK, which no registry serves: a report; the builder keeps
// each field that a setter sets, in the order set.
package com.qtt.gcenter.sdk.entities;

import java.util.LinkedHashMap;

public class GCReportInfo {
    public final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

    public static class Builder {
        private final GCReportInfo info = new GCReportInfo();

        private Builder put(String key, String value) {
            info.fields.put(key, value);
            return this;
        }

        public Builder setInfoType(String value) { return put("infoType", value); }
        public Builder setRoleID(String value) { return put("roleID", value); }
        public Builder setRoleLevel(String value) { return put("roleLevel", value); }
        public Builder setVipLevel(String value) { return put("vipLevel", value); }
        public Builder setRoleName(String value) { return put("roleName", value); }
        public Builder setSectID(String value) { return put("sectID", value); }
        public Builder setSectName(String value) { return put("sectName", value); }
        public Builder setServerID(String value) { return put("serverID", value); }
        public Builder setServerName(String value) { return put("serverName", value); }
        public Builder setRoleLevelUpTime(String value) { return put("roleLevelUpTime", value); }
        public Builder setRoleCreateTime(String value) { return put("roleCreateTime", value); }
        public Builder setExtension(String value) { return put("extension", value); }

        public GCReportInfo build() {
            return info;
        }
    }
}
