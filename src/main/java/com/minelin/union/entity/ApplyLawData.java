package com.minelin.union.entity;

/**
 * 权益维护申请(addRightsProtection)的返回,只读head
 */
public class ApplyLawData extends LawHelpBack {
}
