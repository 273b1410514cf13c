package com.minelin.union.network;

// 联系人详细信息: the same user fields as LoginBody
public class UserDetailBody extends LoginBody {
}
