/*
 * Casts a ServiceInfo response and converts it to the UI TypedRecord through ModelMapper.toUiTrip.
 */
package com.gartebex.data.repository2

import com.gartebex.geo.ModelMapper
import com.gartebex.dto.ServiceInfo
import com.gartebex.model.TypedRecord
import io.reactivex.functions.Function

object ServiceToUiMapper : Function<Any, TypedRecord> {
    override fun apply(t: Any): TypedRecord = ModelMapper.toUiTrip(t as ServiceInfo)
}
