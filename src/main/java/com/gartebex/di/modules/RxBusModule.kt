/*
 * Memberless module; ProvideRxBusFactory only checks that its instance is non-null.
 */
package com.gartebex.di.modules

class RxBusModule
