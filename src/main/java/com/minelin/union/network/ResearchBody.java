/*
 * Outer response wrapper holding one ResearchPage under surveyListView. The setter stores and the
 * getter returns that reference, which is null until set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ResearchBody extends BaseResponseEntity implements Serializable {
    private ResearchPage surveyListView;

    public ResearchPage getSurveyListView() {
        return surveyListView;
    }

    public void setSurveyListView(ResearchPage surveyListView) {
        this.surveyListView = surveyListView;
    }
}
