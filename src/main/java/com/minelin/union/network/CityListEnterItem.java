/*
 * One enterprise entry holding a code, a name and a logo, all strings and all null until their
 * setters run. It extends the response entity and is Serializable like the other response types in
 * this package.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class CityListEnterItem extends BaseResponseEntity implements Serializable {

    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseLogo;

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }
}
