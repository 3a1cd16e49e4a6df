package com.gartebex.domain.usecase.impl

import com.gartebex.data.repository2.ServiceRepository

// The service use case under the names its callers cast it to.
typealias ReceiptImpl = ServiceRepository
/**
 * Both names are the same type, so a cast to either succeeds on a ServiceRepository.
 */
typealias ServiceUseCaseImpl = ServiceRepository
