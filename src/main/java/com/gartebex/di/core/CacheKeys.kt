package com.gartebex.di.core

class CacheKeys
