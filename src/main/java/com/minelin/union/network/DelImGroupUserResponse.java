package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

/**
 * Response type that adds nothing to BaseResponseEntity.
 */
public class DelImGroupUserResponse extends BaseResponseEntity {
}
