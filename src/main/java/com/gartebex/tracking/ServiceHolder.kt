package com.gartebex.tracking

import com.gartebex.model.TypedRecord

class ServiceHolder(val service: TypedRecord)
