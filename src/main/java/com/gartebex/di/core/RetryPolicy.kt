package com.gartebex.di.core

class RetryPolicy
